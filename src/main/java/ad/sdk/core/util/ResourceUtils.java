package ad.sdk.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 图片工具类.
 *
 */
public class ResourceUtils {

    /**
     * 根据名字获取resource id
     *
     * @param context 上下文
     * @param name 名字
     * @return  resource id
     */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x8b), context.getPackageName());
    }

    /**
     * 根据名字从资源中获取 Drawable
     *
     * @param context   {@link Context} 上下文
     * @param assetsImageName 资源名字
     * @return {@link Drawable} null if the resource is missing or an exception occurs
     */
    public static Drawable getDrawableByName(final Context context, String assetsImageName) {
        if (context == null || TextUtils.isEmpty(assetsImageName)) {
            return null;
        }
        final Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        try {
            final int resId = resources.getIdentifier(assetsImageName + "", StringDecoder.decode(new byte[]{}, 0xcf), context.getPackageName());
            return resources.getDrawable(resId);
        } catch (final Exception e) {
            ToastUtils.showOnUiThread(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x40));
            return null;
        }
    }

    /**
     * 从base64编码中解出bitmap
     *
     * @param base64 base64 字符串
     * @return 解码失败时为 null
     */
    public static Bitmap decodeBase64Bitmap(final String base64) {
        if (!TextUtils.isEmpty(base64)) {
            try {
                final byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                if (bytes != null && bytes.length > 0) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (final Throwable t) {
            }
        }
        return null;
    }
}

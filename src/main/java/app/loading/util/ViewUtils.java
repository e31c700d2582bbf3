/*
 * Collects four static native helpers taking a Context or an Activity: two return ints and two
 * return nothing, one of them also taking a Drawable. There is no instance state, and the static
 * initializer runs before the first call.
 */
package app.loading.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.util._7HytEYV;

/**
 * 视图工具类
 *
 */
public class ViewUtils {
    static {
        _7HytEYV.classes2Init0(232);
    }

    /*
     * 获取底部导航栏高度
     */
    public static native int OO0oo(Context context);

    /*
     * 获取状态栏高度
     */
    public static native int OOOOO0oo(Context context);

    /*
     * 设置透明状态栏
     */
    public static native void OOO0oo0(Activity activity);

    
    /*
     * 设置背景
     */
    public static native void ooooO0o0(Activity activity, Drawable drawableStatusBar);
}

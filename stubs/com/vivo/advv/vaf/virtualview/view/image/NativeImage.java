/* Stand-in for the ad SDK's template renderer (com.vivo.advv): an image node shown by an
 * ImageView. */
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeImage extends ImageBase {
    protected ImageView mNative;

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new ImageView(context.forViewConstruction());
        __mNative = mNative;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        mNative.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable, boolean resize) {
        mNative.setImageDrawable(drawable);
        if (resize && drawable != null && drawable.getIntrinsicWidth() > 0) {
            mNative.setLayoutParams(new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight()));
        }
    }

    @Override
    public void setAutoDimX(int autoDimX) {
        super.setAutoDimX(autoDimX);
        ViewGroup.LayoutParams params = mNative.getLayoutParams();
        mNative.setLayoutParams(new FrameLayout.LayoutParams(autoDimX,
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
    }

    @Override
    public void setAutoDimY(int autoDimY) {
        super.setAutoDimY(autoDimY);
        ViewGroup.LayoutParams params = mNative.getLayoutParams();
        mNative.setLayoutParams(new FrameLayout.LayoutParams(
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width, autoDimY));
    }
}

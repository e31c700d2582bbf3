/*
 * Promotional ad view on TextAdView that holds icon and title images, a content view, a progress
 * count and ad info. Every TextAdView override here is native. The Java side only constructs the
 * view against its host. A nested click listener keeps a reference to the view, so its native
 * onClick can reach the instance.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.adsdk.AdInfo;

import ad.view.NativeAdBinder;
import ad.view.base.TextAdView;

public class AppPromoView extends TextAdView {
    private static final String TAG = null;

    private ImageView iconView;
    private ImageView titleView;
    private View contentView;

    private int progress;
    private AdInfo adInfo;

    static {
        // Static setup that runs once, when the class is first initialised, before the constructor
        // or any native method is used.
        _7HytEYV.classes2Init0(1033);
    }

    public AppPromoView(@NonNull Context context, NativeAdBinder host) {
        super(context, host);
    }

    @Override
    public native void O0O0OOo0();

    @Override
    public native String OOO0oo0();

    @Override
    public native boolean OOo0Oo();

    @Override
    public native void Ooooo0(View view);

    @Override
    public native void oO0o0O(Bitmap bitmap);

    @Override
    public native void ooooO0o0();

    /**
     * Keeps the promo view so the native onClick can act on that instance; it adds no logic of its
     * own.
     */
    public static class AppPromoClickListener implements View.OnClickListener {

        public final AppPromoView promo;

        static {
            _7HytEYV.classes2Init0(991);
        }

        public AppPromoClickListener(AppPromoView promo) {
            this.promo = promo;
        }

        @Override
        public native void onClick(View v);
    }
}

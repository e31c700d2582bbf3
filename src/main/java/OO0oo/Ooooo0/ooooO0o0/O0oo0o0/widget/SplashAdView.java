package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The native splash ad view that NativeAdManager keeps while a splash ad shows.
 */
public class SplashAdView extends FrameLayout {
    public SplashAdView(Context context) {
        super(context);
    }
}

package ad.sdk.common.image.loader;

import android.graphics.Bitmap;

/**
 * Image loading for the ad views; TextAdView.oOOooO starts a load and hands the result to a
 * Listener.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Told once per load: OOOOO0oo with the bitmap, or ooooO0o0 with a text for the url.
     */
    public interface Listener {
        void OOOOO0oo(String url, Bitmap bitmap);

        void ooooO0o0(String url, String value);
    }
}

/*
 * An ImageLoader.Listener tied to one TextAdView and one AdContainer, both final and set at
 * construction. Its two callbacks, one receiving a uri with a Bitmap and one a uri with a string,
 * are native.
 */
package ad.view.base;

import android.graphics.Bitmap;
import android.support.util._7HytEYV;

import ad.banner.internal.AdContainer;

import ad.sdk.common.image.loader.ImageLoader;

public class ImageCallback implements ImageLoader.Listener {
    public final TextAdView adView;
    public final AdContainer container;

    static {
        _7HytEYV.classes2Init0(648);
    }

    public ImageCallback(TextAdView adView, AdContainer container) {
        this.adView = adView;
        this.container = container;
    }

    @Override
    public native void OOOOO0oo(String uri, Bitmap bitmap);
    @Override
    public native void ooooO0o0(String uri, String value);
}

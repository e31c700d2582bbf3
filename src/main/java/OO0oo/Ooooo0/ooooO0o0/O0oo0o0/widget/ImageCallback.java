/*
 * An image loader listener bound to one AdCardView. Both callbacks are native: one receives a URL
 * together with a Bitmap, and the other receives two strings.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.graphics.Bitmap;
import android.support.util._7HytEYV;

import ad.sdk.common.image.loader.ImageLoader.Listener;

public class ImageCallback implements Listener {
    public final AdCardView card;

    static {
        _7HytEYV.classes2Init0(954);
    }

    public ImageCallback(AdCardView card) {
        this.card = card;
    }

    @Override
    public native void OOOOO0oo(String url, Bitmap bitmap) ;

    @Override
    public native void ooooO0o0(String binder, String url);
}

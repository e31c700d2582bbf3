/*
 * An image loader listener that captures a card, its AdInfo and the target ImageView when it is
 * built, so the native callbacks know which ad and which view a loaded Bitmap belongs to. Unlike
 * ImageCallback, it is bound to one specific ImageView rather than only to the card.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.widget.ImageView;

import ad.sdk.common.image.loader.ImageLoader.Listener;

import com.adsdk.AdInfo;

public class ImageLoadCallback implements Listener {
    public final AdCardView card;
    public final AdInfo adInfo;
    public final ImageView imageView;

    static {
        _7HytEYV.classes2Init0(611);
    }

    public ImageLoadCallback(AdCardView card, AdInfo adInfo, ImageView imageView) {
        this.card = card;
        this.adInfo = adInfo;
        this.imageView = imageView;
    }

    @Override
    public native void OOOOO0oo(String string, Bitmap bitmap);

    @Override
    public native void ooooO0o0(String path, String originUrl);
}

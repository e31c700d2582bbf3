/*
 * Links one AdItem to the NativeAdManager that owns it, so a close event raised by the ad view can
 * be routed back for that specific item; the onClose handler is implemented natively.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.manager;

import ad.banner.internal.AdItem;
import ad.view.base.CloseListener;

import android.support.util._7HytEYV;

public class AdCloseListener implements CloseListener {

    public final  AdItem adItem;
    public final  NativeAdManager manager;

    static {
        _7HytEYV.classes2Init0(582);
    }

    public AdCloseListener(NativeAdManager manager, AdItem adItem) {
        this.manager = manager;
        this.adItem = adItem;
    }

    @Override
    public native void onClose();
}

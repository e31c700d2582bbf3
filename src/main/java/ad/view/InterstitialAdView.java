/*
 * A deprecated FrameLayout for interstitial ads. Both constructors end in FrameLayout(context) and
 * keep neither the binder nor any other argument. Listener registration, binding AdData with an
 * AdContainer and the rest are native methods.
 */
package ad.view;

import android.content.Context;
import android.support.util._7HytEYV;
import android.widget.FrameLayout;

import ad.banner.internal.AdContainer;
import ad.sdk.core.banner.AdData;

@Deprecated
public class InterstitialAdView extends FrameLayout {

    static {
        _7HytEYV.classes2Init0(492);
    }

    @Deprecated
    public InterstitialAdView(Context context) {
        // Delegates with a null binder, which the other constructor ignores anyway.
        this(context, null);
    }


    public InterstitialAdView(Context context, NativeAdBinder binder) {
        super(context);
    }

    public interface Listener {
    }

    private Listener listener;

    @Deprecated
    public native void OO0oo(Listener listener);

    public native void OOO0oo0(AdData ad, AdContainer container);


    @Deprecated
    public native void OOOOO0oo(NativeAdBinder ad,boolean isDisableClose,boolean isPush);

    public native void ooooO0o0();
}

/*
 * A deprecated FrameLayout for native ads whose constructors pass only the context to FrameLayout,
 * so the NativeAdBinder argument is dropped. Attaching a callback, binding AdData with its
 * AdContainer, drawing a BaseAdContainer with a Bitmap, and the remaining work are native.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.widget.FrameLayout;

import ad.banner.internal.AdContainer;
import ad.sdk.core.banner.AdData;

import androidx.annotation.NonNull;

@Deprecated
public class NativeAdView extends FrameLayout {

    @Deprecated
    public interface Callback2 {

    }

    static {
        _7HytEYV.classes2Init0(802);
    }

    @Deprecated
    public NativeAdView(@NonNull Context context) {
        this(context,null);
    }

    public NativeAdView(@NonNull Context context, NativeAdBinder builderAttrs) {
        super(context);
    }

    @Deprecated
    public native void OO0oo(Callback2 callback);

    public native void OOO0oo0(AdData adData, AdContainer container);

    @Deprecated
    public native void OOOOO0oo(BaseAdContainer ad, Bitmap bitmap);

    public native void ooooO0o0();



}

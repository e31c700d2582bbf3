/*
 * A deprecated FrameLayout for ad content. All its constructors funnel into the four-argument one,
 * which passes only context, attrs and style to FrameLayout. The NativeAdBinder argument is
 * accepted but not stored, and the listener and container fields are set, if at all, only by
 * native methods. Binding AdData, attach handling and the remaining work are all native.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.banner.internal.AdContainer;
import ad.sdk.core.banner.AdData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public class AdContainerView extends FrameLayout {

    public interface Listener {

    }

    public static int defaultStyle;
    public static int defaultType = 1;

    private Listener listener;

    static {
        _7HytEYV.classes2Init0(844);
    }

    public AdContainerView(@NonNull Context context) {
        // Passes style 0 and a null binder; this resolves to the (Context, int, NativeAdBinder)
        // overload, which then adds null attrs.
        this(context, 0, null);
    }

    public AdContainerView(@NonNull Context context, int style) {
        this(context, null, style, null);
    }

    public AdContainerView(@NonNull Context context, @Nullable int style, NativeAdBinder ad) {
        this(context, null, style, ad);
    }

    public AdContainerView(@NonNull Context context, NativeAdBinder ad) {
        this(context, 0, ad);
    }

    public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdBinder ad) {
        super(context, attrs, defStyleAttr);
    }

    private FrameLayout container;

    @Deprecated
    public native void O0oo0o0(Listener listener);

    public native ViewGroup OOOOO0oo();

    @Override
    public native void onAttachedToWindow();

    public native void OO0oo(BaseAdContainer ad, AdData data);

    @Deprecated
    public native void OOO0oo0(BaseAdContainer ad, AdData data, List<Bitmap> bitmaps);


    private native void O0OOOO0(AdData data);

    public native void o0o0ooO0(AdData data, AdContainer adData);

    public native void ooooO0o0();


}

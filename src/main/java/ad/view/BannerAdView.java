/*
 * A deprecated FrameLayout for banner ads whose only constructor passes the context and null attrs
 * to FrameLayout. Its content view, callback and AdBuilder fields are private and are assigned, if
 * at all, by its native methods, including the one that returns an AdBuilder.
 */
package ad.view;

import android.content.Context;
import android.support.util._7HytEYV;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class BannerAdView extends FrameLayout {

    public interface Callback2 {

    }

    private View contentView;
    private Callback2 callback;

    private AdBuilder adBuilder;

    static {
        _7HytEYV.classes2Init0(40);
    }

    public BannerAdView(Context context) {
        super(context, null);
    }

    public native void O0oo0o0(int factoryType);

    public native void OO0oo(NativeAdBinder binder, int width, int height);

    public native void ooooO0o0();


    public native AdBuilder OOOOO0oo();

    @Deprecated
    public native void OOO0oo0(Callback2 callback);

    @Override
    public native void onAttachedToWindow();
}

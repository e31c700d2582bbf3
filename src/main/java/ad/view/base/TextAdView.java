/*
 * Sits between BaseAdView and the concrete ad views, implementing the AdContainer and AdBuilder
 * hooks natively and adding native helpers that take a LinearLayout, a TextView, or a Bitmap for
 * an ImageView, plus image loading. Its only Java logic is in the constructors: the short forms
 * add null attrs and style 0, and the full form, after BaseAdView's constructor, calls
 * Oo0O0o0(null) when the subclass's OOo0Oo() returns true.
 */
package ad.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.banner.internal.AdContainer;
import ad.sdk.core.banner.AdData;
import ad.view.AdBuilder;
import ad.view.NativeAdBinder;

import ad.sdk.common.image.loader.ImageLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Still abstract: O0O0OOo0, OOO0oo0, oO0o0O, Ooooo0 and OOo0Oo are left to subclasses.
 */
public abstract class TextAdView extends BaseAdView {
    static {
        _7HytEYV.classes2Init0(249);
    }

    public TextAdView(@NonNull Context context, NativeAdBinder adBinder) {
        this(context, null, adBinder);
    }

    public TextAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdBinder adBinder) {
        this(context, attrs, 0, adBinder);
    }

    public TextAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdBinder adBinder) {
        super(context, attrs, defStyleAttr, adBinder);
        // Evaluated after BaseAdView's constructor has finished, so O0O0OOo0() has already run when
        // the binder had data.
        if (OOo0Oo()) {
            // Passes a null AdContainer, so on this path the native Oo0O0o0 receives null.
            // OOo0Oo() itself runs during construction, before the subclass's own field
            // initializers.
            Oo0O0o0(null);
        }
    }


    @Override
    public native void oO0(AdBuilder builder);

    @Override
    public native void O0OOOO0(AdContainer data, String url);

    @Override
    public native void O0oo0o0(AdContainer data);

    @Override
    public native void Oo0O0o0(AdContainer data);

    public native void ooo0O0(LinearLayout builder);

    public native void ooooO0O0(TextView titleStr);

    public native ImageView o0OOooo(Context context, Bitmap bitmap);

    public native void oOOooO(String url, ImageLoader.Listener listener);

    public native String OO();

    public native int oo0O0O0(AdData data);
}

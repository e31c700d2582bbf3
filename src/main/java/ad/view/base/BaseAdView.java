package ad.view.base;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.sdk.core.banner.AdData;
import ad.view.AdBuilder;
import ad.view.NativeAdBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdView extends FrameLayout implements AdEventListener {

    public List<NativeAdBinder> binders;
    public List<AdData> dataList;

    public AdBuilder.Config config;

    public Bitmap bitmap;
    public Bitmap adBitmap;
    public AdItem adItem;

    /**
     * Field initializers run after super() but before the constructor body, so views is already
     * non-null when O0O0OOo0() is called.
     */
    public List<View> views = new ArrayList<>();

    public NativeAdBinder binder;
    public NativeAdBinder host;
    public AdData data;

    public CloseListener closeListener;

    /**
     * Defaults to false as a boolean field.
     */
    public boolean rendered;

    static {
        _7HytEYV.classes2Init0(390);
    }

    public BaseAdView(@NonNull Context context, NativeAdBinder binder) {
        this(context, null, binder);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdBinder binder) {
        this(context, attrs, 0, binder);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdBinder binder) {
        super(context, attrs, defStyleAttr);
        // Stored even when null or when it has no data, so the field always mirrors the argument.
        this.binder = binder;
        this.host = binder;
        // O0O0OOo0() runs only when binder carries a non-null ADParam; otherwise data stays null.
        if (binder != null && binder.getADParam() != null) {
            this.binder = binder;
            this.data = this.binder.getADParam();
            // Called from the constructor, so subclass field initializers and constructor bodies
            // have not run yet; O0O0OOo0() must not depend on them.
            O0O0OOo0();
        }
    }

    public abstract void O0O0OOo0();

    public abstract String OOO0oo0();

    public abstract void oO0o0O(Bitmap image);

    public abstract void O0OOOO0(AdContainer data, String url);

    public abstract void oO0(AdBuilder builder);

    public abstract void O0oo0o0(AdContainer data);

    public abstract void Oo0O0o0(AdContainer data);

    @Override
    public native void OO0oo(AdContainer data);

    @Override
    public native void ooooO0o0();

    @Override
    public native void onClick();

    @Override
    public native void OOOOO0oo(CloseListener closeListener);

    public abstract void Ooooo0(View view);

    public Animator animator;


    /**
     * TextAdView calls this from its constructor, after O0O0OOo0() may already have run.
     */
    public abstract boolean OOo0Oo();

    public native void o0o0ooO0(int duration);


    public native boolean ooo0Oo0();

    @Override
    public native void onDetachedFromWindow();
}

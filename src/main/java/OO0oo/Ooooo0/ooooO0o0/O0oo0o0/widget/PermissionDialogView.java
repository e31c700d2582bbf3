package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.media.MediaView;

import java.util.List;

import sdk.ads.core.ui.interaction.click.ClickArea;
import ad.view.AdBuilder;
import ad.view.NativeAdBinder;
import ad.view.base.TextAdView;
import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;

public class PermissionDialogView extends TextAdView {
    private TextView closeView;
    private SizeProvider sizeProvider;
    private View introView;
    private TextView titleView;
    private TextView titleLabel;
    private TextView agreeView;
    private TextView permissionView;
    private TextView descriptionView;
    private MediaView adData;
    private TextView cancelView;
    private TextView skipView;
    private FrameLayout imageContainer;
    private View anchorView;
    private TextView policyView;
    private View privacyView;
    private LinearLayout contentLayout;
    private static final String logTag = null;

    /**
     * No Java method in this class reads or writes these paging, click and image counters. Only
     * the native methods can use them.
     */
    private int pageIndex;

    private int pageCount;
    private int pageWidth;
    private int clickCount;
    private int currentPage;
    private int imageIndex;
    private int imageCount;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(906);
    }

    /**
     * Only calls the TextAdView constructor. The binder that the dispatch helpers use is the field
     * inherited from that superclass.
     */
    public PermissionDialogView(@NonNull Context context, @NonNull NativeAdBinder nativeAdBinder) {
        super(context, nativeAdBinder);
    }

    /**
     * Tags the click as ClickArea.PERMISSION. Within Java, onAgreeButton is the only caller.
     */
    private void dispatchPermission(View view) {
        binder.onViewClick(ClickArea.PERMISSION, view);
    }

    private void dispatchIntroduce(View view) {
        binder.onViewClick(ClickArea.INTRODUCE, view);
    }

    private void dispatchPrivacy(View view) {
        binder.onViewClick(ClickArea.PRIVACY, view);
    }

    private native void O(MediaView mediaView, Bitmap bitmap);

    private native void O0o0oooo();

    private native void OO0OOo();

    private native void OO0oO0();

    private native void OOo0o0oo();

    private native void Ooooooo();

    private native void o0OOO0O(MediaView mediaView, FrameLayout.LayoutParams layoutParams);

    private native void oo0O0(MediaView mediaView);

    @Override
    public native void O0O0OOo0();

    @Override
    public native void O0OOOO0(AdContainer container, String key);

    /**
     * Public entry for the privacy control. It reports ClickArea.PRIVACY.
     */
    public void onPrivacyClick(View view) {
        dispatchPrivacy(view);
    }

    public native AdBuilder.Config OO0oooo();

    @Override
    public native String OOO0oo0();

    @Override
    public native boolean OOo0Oo();

    /**
     * The agree button reports ClickArea.PERMISSION, not an area of its own.
     */
    public void onAgreeButton(View view) {
        dispatchPermission(view);
    }

    @Override
    public native void Ooooo0(View view);

    public native View o0O0OOoo();

    /**
     * Native setter that takes the SizeProvider this view uses to get a size for each AdItem.
     */
    public native void o0OOo0O(SizeProvider provider);

    public native MediaView o0o0o0o();

    @Override
    public native void o0o0ooO0(int value);

    @Override
    public native void oO0o0O(Bitmap bitmap);

    public native TextView oOOoO();

    @Override
    public native void onClick();

    public native List<View> ooO0OOO0();

    /**
     * Although it is named for privacy, this handler reports ClickArea.INTRODUCE. onPrivacyClick
     * is the one that reports PRIVACY, so keep the two apart when wiring views.
     */
    public void onPrivacyButton(View view) {
        dispatchIntroduce(view);
    }

    @Override
    public native void ooooO0o0();

    /**
     * Callback that returns an int size for a given AdItem. It is the type o0OOo0O accepts.
     */
    public interface SizeProvider {
        int getSize(AdItem item);
    }
}

/*
 * A card-style native ad view built on TextAdView that holds layout sizes, child views, an AdInfo
 * and two bitmaps. Its public static accessors expose the card's fields to other classes, such as
 * the package's listeners and callbacks, each of which holds an AdCardView. The permission,
 * privacy and introduce clicks each go to the inherited binder with a matching ClickArea.
 * Rendering, image handling and the other overrides are native.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.view.NativeAdBinder;
import sdk.ads.core.ui.interaction.click.ClickArea;
import ad.view.base.TextAdView;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdInfo;

/**
 * 卡片广告样式
 */
public class AdCardView extends TextAdView {
    private static final String logTag = null;
    private int marginTop;
    private boolean hasImage;
    private int dividerHeight;
    private AdInfo adInfo;
    private int iconSize;
    private TextView sponsorView;
    private int buttonWidth;
    private TextView adLabel;
    private boolean isExpanded;
    /**
     * This bitmap is kept apart from the inherited adBitmap and is read and written through
     * getLogoBitmap and setLogoBitmap.
     */
    private Bitmap logoBitmap;
    private int titleSize;
    private TextView titleView;
    private ImageView iconView;
    private int padding;
    private ImageView closeIcon;
    private TextView descView;
    private int spacing;
    private TextView ctaView;
    private int iconRes;
    private AdContainer adModel;
    private LinearLayout buttonBar;
    private ViewGroup container;
    private TextView brandView;
    private TextView subtitleView;
    private int cornerRadius;
    private TextView footerView;
    private TextView ratingView;
    private int rootWidth;

    static {
        _7HytEYV.classes2Init0(445);
    }

    public AdCardView(@NonNull Context context, @NonNull NativeAdBinder binder) {
        super(context, binder);
    }

    /**
     * Returns the inherited adItem field. getAdItem, adItemOf, itemOf, readAdItem, currentAdItem,
     * boundAdItem and adItemFrom all return this same field, so they behave the same.
     */
    public static AdItem getAdItem(AdCardView card) {
        return card.adItem;
    }

    public static AdItem adItemOf(AdCardView card) {
        return card.adItem;
    }

    public static AdItem itemOf(AdCardView card) {
        return card.adItem;
    }

    public static ImageView getIconView(AdCardView card) {
        return card.iconView;
    }

    /**
     * adBitmap is inherited from TextAdView, unlike logoBitmap, which this class declares.
     */
    public static Bitmap getAdBitmap(AdCardView card) {
        return card.adBitmap;
    }

    public static AdItem readAdItem(AdCardView card) {
        return card.adItem;
    }

    public static Bitmap getLogoBitmap(AdCardView card) {
        return card.logoBitmap;
    }

    /**
     * Stores the bitmap on the card and returns the same reference, so a caller can assign it and
     * pass it on in one expression; setLogoBitmap works the same way for logoBitmap.
     */
    public static Bitmap setAdBitmap(AdCardView card, Bitmap bitmap) {
        card.adBitmap = bitmap;
        return bitmap;
    }

    public static AdItem currentAdItem(AdCardView card) {
        return card.adItem;
    }

    public static AdItem boundAdItem(AdCardView card) {
        return card.adItem;
    }

    public static ImageView getCloseIcon(AdCardView card) {
        return card.closeIcon;
    }

    public static Bitmap setLogoBitmap(AdCardView card, Bitmap bitmap) {
        card.logoBitmap = bitmap;
        return bitmap;
    }

    public static AdItem adItemFrom(AdCardView card) {
        return card.adItem;
    }

    private native void Ooooooo(AdInfo item, Bitmap logoBmp);

    /**
     * The public entry point for permission clicks; it goes through a private step to
     * binder.onViewClick with ClickArea.PERMISSION, which leaves the handling to the binder.
     */
    public void onPermissionClick(View v) {
        this.dispatchPermission(v);
    }

    private void dispatchPermission(View v) {
        // binder is an inherited field; if it is null, this call throws NullPointerException. The
        // privacy and introduce paths below depend on it in the same way.
        binder.onViewClick(ClickArea.PERMISSION, v);
    }

    /**
     * Follows the same path as onPermissionClick but tags the click as ClickArea.PRIVACY.
     */
    public void onPrivacyClick(View v) {
        this.dispatchPrivacy(v);
    }

    private void dispatchPrivacy(View v) {
        binder.onViewClick(ClickArea.PRIVACY, v);
    }

    /**
     * Follows the same path again, tagged ClickArea.INTRODUCE.
     */
    public void onIntroduceClick(View v) {
        this.dispatchIntroduce(v);
    }

    private void dispatchIntroduce(View v) {
        binder.onViewClick(ClickArea.INTRODUCE, v);
    }

    @Override
    public native void ooooO0o0();

    @Override
    public native void oO0o0O(Bitmap bitmap);

    @Override
    public native boolean OOo0Oo();

    @Override
    public native String OOO0oo0();

    @Override
    public native void O0O0OOo0();

    @Override
    public native void Ooooo0(View containerView);

    @Override
    public native void O0OOOO0(AdContainer container, String webUrl);

    private native void o0o0o0o();

    private native void o0O0OOoo();

    private native void o0OOo0o();

}

/*
 * Ad view on TextAdView that holds text and image views, a cover bitmap and ad info for an app
 * listing. Most behaviour, including every TextAdView override, is native. The Java code does two
 * things: it sends introduce, permission and privacy taps to the host as ClickArea values, and it
 * offers static accessors for the cover bitmap and ad item. Nested classes keep a reference back
 * to the view, so their native callbacks for image loading and clicks can act on it.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.AdInfo;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.view.NativeAdBinder;
import ad.view.base.TextAdView;
import sdk.ads.core.ui.interaction.click.ClickArea;
import ad.sdk.common.image.loader.ImageLoader;
import app.crypto.ByteCodec;

public class AppInfoView extends TextAdView {

    /**
     * Set for each instance during field initialisation, before the constructor body runs, by
     * ByteCodec.decode with key 172.
     */
    private final String label = ByteCodec.decode(new byte[]{-31, -120,
            -16, -66, -33, -85, -62, -76, -47, -109, -14, -100, -14, -105, -27, -77, -38, -65, -56}, 172);

    private TextView titleView;
    private ImageView iconView;
    private LinearLayout buttonLayout;
    private ViewGroup container;
    private TextView categoryView;
    private TextView ratingView;
    private TextView sizeView;
    private TextView introduceView;
    private TextView permissionView;
    private TextView privacyView;
    private TextView descView;

    /**
     * Written by storeCoverBitmap and read by coverBitmapOf, which let code outside the instance
     * reach this private field; null until something assigns it.
     */
    private Bitmap coverBitmap;
    private AdInfo adInfo;

    public int width;
    public int height;

    static {
        // Static setup that runs once, when the class is first initialised, before any constructor
        // or native method can run.
        _7HytEYV.classes2Init0(326);
    }

    public AppInfoView(Context context, NativeAdBinder host) {
        super(context, host);
    }

    private TextView nameView;

    /**
     * Passes the tap to the host with ClickArea.INTRODUCE and the tapped view; the host decides
     * what the click does, and this view does no other work.
     */
    private void onIntroduceClick(View view) {
        host.onViewClick(ClickArea.INTRODUCE, view);
    }

    /**
     * Public wrapper that only delegates to the private handler, so listeners or native code
     * outside the class can trigger the introduce action.
     */
    public void onIntroduceTap(View v) {
        onIntroduceClick(v);
    }

    private void onPermissionClick(View view) {
        host.onViewClick(ClickArea.PERMISSION, view);
    }

    /**
     * Same delegation as onIntroduceTap, with the PERMISSION click area.
     */
    public void onPermissionTap(View v) {
        onPermissionClick(v);
    }

    private void onPrivacyClick(View view) {
        host.onViewClick(ClickArea.PRIVACY, view);
    }

    /**
     * Same delegation as onIntroduceTap, with the PRIVACY click area.
     */
    public void onPrivacyTap(View v) {
        onPrivacyClick(v);
    }

    // Static accessors to the view's state.
    public static Bitmap coverBitmapOf(AppInfoView appInfo) {
        return appInfo.coverBitmap;
    }

    /**
     * Reads the inherited adItem field directly; no copy is made.
     */
    public static AdItem adItemOf(AppInfoView appInfo) {
        return appInfo.adItem;
    }

    /**
     * Returns the same field as adItemOf.
     */
    public static AdItem readAdItem(AppInfoView appInfo) {
        return appInfo.adItem;
    }

    /**
     * Assigns and then returns the bitmap, so a caller can store it and use it in one expression;
     * passing null clears the cover.
     */
    public static Bitmap storeCoverBitmap(AppInfoView appInfo, Bitmap bitmap) {
        appInfo.coverBitmap = bitmap;
        return bitmap;
    }

    private native void O0OOO0oo();

    private native void OOO0O0O0();

    private native void OOoO();

    private native void o0OOo0o();

    private native void ooooo0OO(AdInfo info, Bitmap bitmap);

    @Override
    public native void O0O0OOo0();

    @Override
    public native void O0OOOO0(AdContainer container, String action);

    @Override
    public native void OO0oo(AdContainer container);

    @Override
    public native String OOO0oo0();

    @Override
    public native boolean OOo0Oo();

    @Override
    public native void Ooooo0(View view);

    public native void o0oooo(LinearLayout layout);

    @Override
    public native void oO0o0O(Bitmap bitmap);

    @Override
    public native void ooooO0o0();

    /**
     * Image loader listener tied to the view, its ad info and the target ImageView; both callbacks
     * are native, one taking a key and bitmap, the other two strings.
     */
    public static class AppInfoImageCallback implements ImageLoader.Listener {
        public final AppInfoView appInfo;
        public final AdInfo info;
        public final ImageView imageView;

        static {
            _7HytEYV.classes2Init0(427);
        }

        public AppInfoImageCallback(AppInfoView appInfo, AdInfo info, ImageView imageView) {
            this.appInfo = appInfo;
            this.info = info;
            this.imageView = imageView;
        }

        @Override
        public native void OOOOO0oo(String key, Bitmap bmp);

        @Override
        public native void ooooO0o0(String key, String value);
    }

    /**
     * The constructor takes the view but discards it, so this listener's native onClick has no
     * reference to any AppInfoView instance.
     */
    public static class AppInfoDefaultClickListener implements View.OnClickListener {
        static {
            _7HytEYV.classes2Init0(469);
        }

        public AppInfoDefaultClickListener(AppInfoView appInfo) {}

        @Override
        public native void onClick(View v);
    }

    /**
     * Keeps the view so its native onClick can act on that instance.
     */
    public static class AppInfoClickListener implements View.OnClickListener {
        public final AppInfoView appInfo;

        static {
            _7HytEYV.classes2Init0(342);
        }

        public AppInfoClickListener(AppInfoView appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public native void onClick(View v);
    }
}

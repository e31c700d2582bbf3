/*
 * Banner ad view on TextAdView with title, icon, description, an install button and a button
 * layout, plus progress, state, a bitmap and ad info. Every override and private helper is native.
 * Static accessors let nested helpers and native code reach the host, ad item, icon, content view
 * and bitmap, and call the private o0OOo0o. Nested classes tie the banner to image loading,
 * clicks, global layout, a Runnable and download callbacks, each keeping a reference back to the
 * same banner.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdInfo;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.view.NativeAdBinder;
import ad.view.base.TextAdView;
import ad.view.BaseAdContainer;
import ad.sdk.common.image.loader.ImageLoader;

public class BannerView extends TextAdView {
    private static final String TAG = null;

    private TextView titleView;
    private ImageView iconView;
    private TextView descView;
    private View contentView;
    private TextView installButton;
    private LinearLayout buttonLayout;
    private int progress;
    private Bitmap bitmap;
    private int state;
    private AdInfo adInfo;

    static {
        // Static setup that runs once, when the class is first initialised, before the constructor
        // or any native method can run.
        _7HytEYV.classes2Init0(227);
    }

    public BannerView(@NonNull Context context, @NonNull NativeAdBinder host) {
        super(context, host);
    }

    // Static accessors to the view's state.
    public static NativeAdBinder getHost(BannerView banner) {
        // getHost, hostOf, readHost and peekHost all return the same inherited host field with no
        // side effects, so any one of them can replace another.
        return banner.host;
    }

    /**
     * getAdItem and adItemOf both return the inherited adItem field unchanged.
     */
    public static AdItem getAdItem(BannerView banner) {
        return banner.adItem;
    }

    public static NativeAdBinder hostOf(BannerView banner) {
        return banner.host;
    }

    /**
     * Assigns and then returns the bitmap, so a caller can store it and use it in one expression;
     * null clears the stored bitmap.
     */
    public static Bitmap storeBitmap(BannerView banner, Bitmap bitmap) {
        banner.bitmap = bitmap;
        return bitmap;
    }

    public static NativeAdBinder readHost(BannerView banner) {
        return banner.host;
    }

    /**
     * Lets code outside the instance call the private native o0OOo0o on this banner and receive
     * its string result unchanged.
     */
    public static String resolveText(BannerView banner, String text) {
        return banner.o0OOo0o(text);
    }

    /**
     * Exposes the private icon view; it is null by default until something assigns it.
     */
    public static ImageView iconViewOf(BannerView banner) {
        return banner.iconView;
    }

    /**
     * Exposes the private content view; like iconView, it is null by default.
     */
    public static View contentViewOf(BannerView banner) {
        return banner.contentView;
    }

    public static NativeAdBinder peekHost(BannerView banner) {
        return banner.host;
    }

    public static AdItem adItemOf(BannerView banner) {
        return banner.adItem;
    }

    private native void O0OOOo0();

    private native void OOoO(AdInfo info, Bitmap bitmap);

    private native String o0OOo0o(String text);

    private native void o0oooo(TextView button);

    @Override
    public native void O0O0OOo0();

    @Override
    public native void O0OOOO0(AdContainer container, String action);

    @Override
    public native String OOO0oo0();

    @Override
    public native boolean OOo0Oo();

    @Override
    public native void Ooooo0(View view);

    @Override
    public native void oO0o0O(Bitmap bitmap);

    @Override
    public native void ooooO0o0();

    /**
     * Image loader listener tied to the banner, its ad info and the target ImageView; both
     * callbacks are native, one taking a URL and bitmap, the other two strings.
     */
    public static class BannerImageCallback implements ImageLoader.Listener {

        public final BannerView banner;
        public final AdInfo info;
        public final ImageView imageView;

        static {
            _7HytEYV.classes2Init0(261);
        }

        public BannerImageCallback(BannerView banner, AdInfo info, ImageView imageView) {
            this.banner = banner;
            this.info = info;
            this.imageView = imageView;
        }

        @Override
        public native void OOOOO0oo(String url, Bitmap bmp);

        @Override
        public native void ooooO0o0(String url, String body);
    }

    /**
     * Keeps the banner so its native onClick can act on that instance.
     */
    public static class BannerClickListener implements View.OnClickListener {
        public final BannerView banner;

        static {
            _7HytEYV.classes2Init0(42);
        }

        public BannerClickListener(BannerView banner) {
            this.banner = banner;
        }

        @Override
        public native void onClick(View v);
    }

    /**
     * The constructor ignores its argument, so this listener holds no reference to any banner.
     */
    public static class BannerDefaultClickListener implements View.OnClickListener {
        static {
            _7HytEYV.classes2Init0(136);
        }

        public BannerDefaultClickListener(BannerView banner) {}

        @Override
        public native void onClick(View v);
    }

    /**
     * Android calls onGlobalLayout each time the layout or visibility of the view tree it is
     * registered on changes, until it is removed; it keeps the banner for the native handler.
     */
    public static class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final BannerView banner;

        static {
            _7HytEYV.classes2Init0(138);
        }

        public BannerLayoutListener(BannerView banner) {
            this.banner = banner;
        }

        @Override
        public native void onGlobalLayout();
    }

    /**
     * Runnable that keeps the banner so its native run can act on it whenever it is posted or
     * executed.
     */
    public static class BannerRunnable implements Runnable {
        public final BannerView banner;

        static {
            _7HytEYV.classes2Init0(763);
        }

        public BannerRunnable(BannerView banner) {
            this.banner = banner;
        }

        @Override
        public native void run();
    }

    /**
     * DownloadListener2 implementation whose four callbacks, for activity, finish, install and
     * failure, are all native; downloadActive and downloadFailed each receive an int count.
     */
    public static class BannerDownloadListener implements BaseAdContainer.DownloadListener2 {

        public final BannerView banner;

        /**
         * A TextView supplied by the creator, kept apart from the banner's own installButton field
         * and available to the native download callbacks.
         */
        public final TextView label;

        static {
            _7HytEYV.classes2Init0(1046);
        }

        public BannerDownloadListener(BannerView banner, TextView label) {
            this.banner = banner;
            this.label = label;
        }

        @Override
        public native void downloadActive(int bytes);

        @Override
        public native void downloadFinished();

        @Override
        public native void appInstalled();

        @Override
        public native void downloadFailed(int bytes, String reason);
    }

}

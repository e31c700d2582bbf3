/*
 * Central ad controller with fields typed as banner, native, native-M, splash, floating-icon,
 * interstitial and video helpers, plus a splash item and a map of ad items keyed by string. Its
 * public entry points are all native, so their call order and their use of these fields have no
 * Java body. They cover SDK setup, loading, showing, closing, clearing timed-out ads, lifecycle
 * forwarding, touch dispatch and back-press handling.
 */
package app.ad.interstitial;

import app.crypto.StringDecryptor;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.banner.internal.AdSourceConfig;

import android.support.util._7HytEYV;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    static {
        _7HytEYV.classes2Init0(526);
    }

    /**
     * Decoded once at class initialization from the byte array with key 117. Static initializers
     * run in source order, so the classes2Init0 call above has already run by then.
     */
    public static String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{73, 48, 111, 56, 85, 120, 74, 50, 79, 49, 111, 48, 86, 84, 74, 88, 74, 81, 61, 61, 10}, 117);
    private final int RESUME = 1;
    /**
     * Starts true on each new instance. It is private and every method is native, so only native
     * code can change it.
     */
    private boolean isFirstSplash = true;

    /**
     * The native getInstance returns this shared instance. The public constructor still allows
     * other instances to be created.
     */
    private static AdManager mInstance;
    private BannerAdHelper mVivoAgent;
    private NativeAdHelper mVivoNativeAgent;
    private NativeMAdHelper mVivoNativeMAgent;
    private SplashAdHelper mVivoSplashAgent;
    private FloatIconAdController mVivoIconAgent;
    private InterstitialAdController mVivoPlaqueAgent;
    private VideoAgent mVivoVideoAgent;

    private AdItem splashParam;

    /**
     * Created empty with each instance, so lookups never meet a null map. HashMap keeps one value
     * per key, so a repeated key replaces the earlier item.
     */
    private Map<String, AdItem> adParamMap = new HashMap<>();

    public AdManager() {
    }

    public static native AdManager getInstance();

    public native boolean init();

    public native void initSDK(AdSourceConfig config);

    /**
     * 加载广告
     */
    public native void loadAD(AdItem param);

    /**
     * 销毁广告
     */
    public native void closeAD(AdItem param);

    /**
     * 应用打开并显示广告
     */
    public native void openSplash(String codeId, String merchantId, String title, String content);

    /**
     * Overload that takes a prepared AdItem instead of separate code and merchant ids.
     */
    public native void openSplash(AdItem param, String title);

    /**
     * 显示广告
     */
    public native void openAD(AdItem param, AdContainer containerView);

    public native void clearTimeOutAd(AdItem param);

    public native void onDestroy();


    public native void onResume();

    public native void onPause();

    public native void dispatchTouchEvent(MotionEvent event);

    public native boolean onBackPressed();


}

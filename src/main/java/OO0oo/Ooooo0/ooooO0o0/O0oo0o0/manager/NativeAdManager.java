/*
 * Keeps the data of native ads and the views built for them, each indexed by an int id in two
 * SparseArrays, plus at most one splash view. The public open, dispatch, show, close, callback and
 * lookup methods are all implemented natively. The two static access$ helpers are the Java paths
 * shown here that reach the private show method and set the splash field from another class.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.manager;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.view.NativeAdBinder;
import app.ads.core.nativead.NativeAdData;
import ad.view.base.AdEventListener;
import OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget.SplashAdView;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.support.util._7HytEYV;
import android.util.SparseArray;

import java.util.List;

/**
 * 原生广告数据与视图的管理类
 */
public class NativeAdManager {
    public String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 140);
    /**
     * A SparseArray maps int keys without boxing them; putNativeData, getNativeDataById and
     * removeNativeData all take the same int id that indexes this array.
     */
    private SparseArray<NativeAdData> nativeDataArray = new SparseArray<>();
    /**
     * Holds the views for the same kind of int id, matching the id parameters of
     * putBaseNativeView, getBaseNativeViewById and removeBaseNativeView.
     */
    private SparseArray<AdEventListener> nativeViewArray = new SparseArray<>();
    private SplashAdView nativeSplashView;

    static {
        _7HytEYV.classes2Init0(579);
    }

    /**
     * A static forwarder to the private show method. Its parameters match the four fields that
     * ShowTask captures.
     */
    public static void access$000(NativeAdManager manager, AdItem adItem, AdContainer adContainer,
            AdEventListener view) {
        manager.show(adItem, adContainer, view);
    }

    /**
     * Assigns the splash view and returns the same reference, so a caller can set the field and
     * use the value in one expression.
     */
    public static SplashAdView access$102(NativeAdManager manager, SplashAdView nativeSplashView) {
        manager.nativeSplashView = nativeSplashView;
        return nativeSplashView;
    }

    /**
     * This overload builds a listener for a single item and binder; the overload below takes
     * parallel lists of items and binders.
     */
    private native AdEventListener getMsgViewByOpentype(Context context, AdItem adModel, NativeAdBinder binder);

    private native AdEventListener getMsgViewByOpentype(Context context, List<AdItem> adModelList, List<NativeAdBinder> binderList);

    private native void show(AdItem oo0ooo0o, AdContainer adContainer, AdEventListener view);

    private native boolean isHwTemplateType(AdItem adItem);

    public NativeAdManager() {
    }

    /**
     * 尝试展示原生广告
     */
    public native boolean openEmbeddedAd(NativeAdData oebqwr, AdContainer adContainer);

    public native boolean dispatchNativeAd(AdItem holder, AdContainer container);

    public native void showNatSplash(NativeAdData holdList);

    public native boolean closeEmbeddedAd(AdItem renderView);

    public native void closeNativeAD(String send);

    /**
     * 原生广告事件回调
     */
    public native void eventCallBack( int id, int eventType, Object argv);

    /**
     * 存储原生广告数据
     */
    public native void putNativeData(int id, Object data);

    public native Object getNativeDataById(int id);
    public native void removeNativeData(int id);
    public native void putBaseNativeView(int id, AdEventListener base);
    public native AdEventListener getBaseNativeViewById(int id);
    public native void removeBaseNativeView(int id);
    /**
     * 通过id关闭一个广告
     * @param unionId
     */
    public native void closeNativeAdById(int unionId);
}

/*
 * Holds one NativeAdManager built at construction and sends ad loads and opens for AdItems and
 * AdViewInfos through native methods. It also keeps an indexed store of objects that is reached
 * through put, get and clear by int index.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

import ad.banner.core.view.AdViewInfo;
import OO0oo.Ooooo0.ooooO0o0.O0oo0o0.manager.NativeAdManager;

public class NativeDispatcher {
    /**
     * No Java code here assigns it, so it stays null until set; getDispatcher is the native
     * accessor.
     */
    public static NativeDispatcher instance;
    public static String dispatchTag = "NativeDispachProxy";
    public NativeAdManager nativeProxy = null;

    static {
        _7HytEYV.classes2Init0(936);
    }

    /**
     * If building NativeAdManager throws an Exception, the stack trace is printed and nativeProxy
     * stays null, so the dispatcher still exists and getNativeProxy returns null; an Error is not
     * caught.
     */
    public NativeDispatcher() {
        try {
            this.nativeProxy = new NativeAdManager();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static native NativeDispatcher getDispatcher();

    native public void setDispatchState(int setDispatchState);

    native public void setDispatchTag(String str);

    native public void setDispatchMode(int mode);

    public native boolean dispatchAdLoad(AdItem ai, AdCallback listener);

    native public boolean dispatchOpen(AdViewInfo adViewInfo, AdCallback listener);

    native public boolean hasDispatchAd(AdItem ai);

    public native void clearDispatchData(int index);

    native public void putDispatchData(int i, Object data);

    native public Object getDispatchData(int index);


    /**
     * Static reader of the field; a null dispatcher throws NullPointerException.
     */
    public static NativeAdManager getNativeProxy(NativeDispatcher dispatcher) {
        return dispatcher.nativeProxy;
    }
}

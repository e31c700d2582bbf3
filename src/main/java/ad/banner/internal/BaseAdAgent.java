/*
 * Abstract base for an ad adapter. Subclasses supply a name and a checkAD step. Loading, opening,
 * closing, splash, native-ad binding, touch and host lifecycle hooks (pause, resume, destroy, back
 * press) are native. Application-level hooks take the Application, and init takes an Activity and
 * reports success as a boolean.
 */
package ad.banner.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._7HytEYV;
import android.view.MotionEvent;

import ad.view.NativeAdBinder;
import app.listener.Dispatcher;
import app.listener.GestureAdapter;
import app.listener.KeyAdapter;
import app.listener.StateHandler;
import app.listener.TouchAdapter;
import app.listener.ViewAdapter;

public abstract class BaseAdAgent {
    /**
     * Private and starting at 0, so it is read and written only through the native
     * getDelayLoadAdTime and setDelayLoadAdTime.
     */
    private int delayLoadTime;
    public Dispatcher baseInitAgent;
    public TouchAdapter baseIntersitialAgent;
    public ViewAdapter baseBannerAgent;
    public GestureAdapter baseRewardVideoAgent;
    public KeyAdapter baseMsgAgent;
    public StateHandler baseSplashAgent;
    /**
     * Set during construction by calling getLogTag before any subclass constructor body runs, so a
     * subclass override of getLogTag would see its own fields still unset.
     */
    public String TAG = getLogTag();

    static {
        _7HytEYV.classes2Init0(128);
    }

    /**
     * Abstract: each concrete adapter must implement this and checkAD.
     */
    public abstract String getName();
    public abstract void checkAD(AdItem adItem);

    private native void logAdEvent(String str, AdItem adItem);

    public native void closeAD(AdItem adItem);

    public native void clearTimeOutAd(AdItem adItem);

    public native void dispatchTouchEvent(MotionEvent motionEvent);

    public native int getDelayLoadAdTime();

    public native String getLogTag();

    public native boolean onBackPressed();

    public native void onDestroy();

    public native void onPause();

    public native void onResume();

    public native void openSplash(String str, String str2, String str3, String str4);

    public native boolean init(Activity activity);

    public native void openAD(AdItem adItem, AdCallback adCallback);

    public native void setDelayLoadAdTime(int i);

    public native void loadAdSource(AdSourceConfig adSourceConfig);

    public native void loadAD(AdItem adItem);

    public native void loadAndShowAD(AdItem adItem);

    public native void applicationAttachBaseContext(Application application, Context context);

    public native void applicationOnCreate(Application application);

    public native NativeAdBinder getNativeAd(AdItem adItem);

}

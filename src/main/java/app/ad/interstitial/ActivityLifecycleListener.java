/*
 * Receives the Android activity lifecycle callbacks and holds the AdManager passed to its
 * constructor. Every callback is a native method, so its handling has no Java body. The static
 * block passes a fixed number to _7HytEYV.classes2Init0 when the class is first initialized, which
 * is before any callback can run.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util._7HytEYV;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Final, so the manager cannot be swapped after construction.
     */
    public final AdManager manager;

    static {
        _7HytEYV.classes2Init0(665);
    }

    public ActivityLifecycleListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityDestroyed(Activity activity);
}

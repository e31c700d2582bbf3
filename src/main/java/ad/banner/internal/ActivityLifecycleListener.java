/*
 * Receives Android's per-activity lifecycle callbacks once it is registered with an Application,
 * and holds the MsgAgent given at construction. Every callback body is native, so the Java side
 * only provides that agent reference.
 */
package ad.banner.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util._7HytEYV;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Final and assigned once in the constructor; it refers to the caller's agent object itself,
     * so changes to that agent's state are visible here.
     */
    public final MsgAgent agent;

    @Override
    native public void onActivityResumed(Activity activity);
    @Override
    native public void onActivityDestroyed(Activity arg2);
    @Override
    native public void onActivityStopped(Activity arg2);

    @Override
    native public void onActivityPaused(Activity activity);

    @Override
    native public void onActivityStarted(Activity activity);

    @Override
    native public void onActivitySaveInstanceState(Activity arg1, Bundle arg2);

    @Override
    native public void onActivityCreated(Activity activity, Bundle savedInstanceState);
    static {
        // Runs once when the class is initialized, before the constructor or any callback can run.
        _7HytEYV.classes2Init0(615);
    }
    public ActivityLifecycleListener(MsgAgent agent) {
        super();
        this.agent = agent;
    }

}

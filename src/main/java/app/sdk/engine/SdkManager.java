package app.sdk.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import sdk.core.engine.internal.init.SdkConfig;
import sdk.core.engine.internal.init.SdkEngine;

import java.lang.ref.WeakReference;

/**
 * The app's hold on its Application and on the activity in front. The app's start code hands it
 * the Application; from then on it follows the activities through the Application's callbacks.
 */
public class SdkManager implements Application.ActivityLifecycleCallbacks {

    private static final SdkManager sharedInstance = new SdkManager();

    private Application application;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    public static SdkManager getSharedInstance() {
        return sharedInstance;
    }

    public void attach(Application application) {
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /** The activity now resumed, or null while none is. */
    public Activity getResumedActivity() {
        return resumedActivity.get();
    }

    /** The activity last created, started or resumed that is not yet destroyed. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public Activity getActivity() {
        Activity resumed = getResumedActivity();
        return resumed != null ? resumed : getCurrentActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /** Told when the engine's start-up ends; its users take it in either of two forms. */
    public interface InitListener {
        default void onInit(SdkContext context, InitResult result) {
        }

        default void onInit(SdkEngine engine, SdkConfig config) {
        }
    }
}

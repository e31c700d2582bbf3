/*
 * Tracks the app's activities through lifecycle callbacks registered on an Application, keeping
 * the simple class names of created activities in creation order. A paused activity counts as
 * "top" when its name is last in that list. Resuming any activity notifies the listener, resumes
 * the AutoDownloadManager and records it as current, while pausing the top one notifies the
 * listener and pauses the manager. Destroying the last listed activity logs and calls
 * AppUtils.cleanup. None of this runs until register has been called, and all callers share the
 * one instance from SingletonHolder.
 */
package com.vivo.mobilead.activity;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AutoDownloadManager;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.ForegroundCallback;
import com.vivo.mobilead.util.Logger;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ActivityTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{-80}, 209);

    /**
     * Holds at most one entry per simple class name, so two live instances of the same class share
     * a single entry.
     */
    private final LinkedList<String> activityStack = new LinkedList<>();

    private Activity currentActivity;

    private ActivityListener listener;

    private ForegroundCallback callback;

    private boolean foreground = false;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The flag is set false here and true on pause, and setEnabled gets its negation, so
            // the manager is enabled on resume and disabled on pause.
            foreground = false;
            if (listener != null) {
                listener.onResumed();
            }
            AutoDownloadManager.getInstance().resume();
            AutoDownloadManager.getInstance().setEnabled(!foreground);

            // Only resume sets this and nothing in this class clears it, so it can still point at
            // a paused or destroyed activity.
            currentActivity = activity;

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pauses of activities that are not last in the list leave the listener and the
            // download manager untouched.
            if (isTopActivity(activity)) {
                foreground = true;
                if (listener != null) {
                    listener.onPaused();
                }
                AutoDownloadManager.getInstance().pause();
                AutoDownloadManager.getInstance().setEnabled(!foreground);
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

            if (callback != null) {
                callback.onCallback();
                throw null;
            }
            // Removal is by name, so destroying one of two instances of a class drops the shared
            // entry, and the list can then empty while an instance is still alive.
            removeActivity(activity);
            if (activityStack.size() == 0) {
                Logger.info(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 225));
                AppUtils.cleanup();
            }
        }
    };

    private ActivityTracker() {
        new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }

    public static ActivityTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public void register(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void pushActivity(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        // A class already listed keeps its first position, e.g. creating Main, Detail, Main again
        // leaves [Main, Detail].
        if (!activityStack.contains(activityName)) {
            activityStack.add(activityName);
        }
    }

    private void removeActivity(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        activityStack.remove(activity.getClass().getSimpleName());
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * With the list [Main, Detail], pausing Detail returns true and pausing Main returns false; an
     * empty list or an unnamed activity also returns true.
     */
    public boolean isTopActivity(Activity activity) {
        if (activityStack.size() == 0) {
            return true;
        }
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String activityName = activity.getClass().getSimpleName();
        return activityName.equals(activityStack.get(activityStack.size() - 1));
    }

    public String getTopActivityName() {
        if (activityStack.isEmpty()) {
            // Callers get an empty string, never null, when no activity is listed.
            return "";
        }
        return activityStack.getLast();
    }

    public LinkedList<String> getActivityNames() {
        // Returns the tracking list itself, so changes made by a caller change what isTopActivity
        // sees.
        return activityStack;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }

    public interface ActivityListener {
        void onResumed();

        void onPaused();
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialised, on the first getInstance call; JVM
         * class initialisation makes that single creation thread-safe.
         */
        private static final ActivityTracker INSTANCE = new ActivityTracker();
        public static ActivityTracker getInstance() {
            return INSTANCE;
        }

    }
}

/*
 * Keeps a map from activity hash code to ActivityInfo, updated from application lifecycle
 * callbacks that encode events as 1 created, 2 started, 3 resumed, 4 paused, 5 stopped and 6
 * destroyed. Tracking starts with registerCallbacks; subclasses override updateActivityState and
 * call super to keep the map current.
 */
package com.vivo.unionsdk.activity;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

/**
 * 跟踪Activity
 */
public class ActivityTracker {

    /**
     * Keyed by activity hashCode, so activities with equal hash codes share one entry.
     * getActivities returns this same instance.
     */
    public SparseArray<ActivityInfo> activities = new SparseArray<>();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityTracker.this.updateActivityState(activity, 1);
        }

        public void onActivityStarted(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 2);
        }

        public void onActivityResumed(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 3);
        }

        public void onActivityPaused(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 4);
        }

        public void onActivityStopped(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 5);
        }

        // Saving instance state has no state code and leaves the map unchanged.
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.this.updateActivityState(activity, 6);
        }
    };

    /**
     * The single callbacks object is registered here, so unregisterCallbacks removes exactly the
     * instance that was added.
     */
    public void registerCallbacks(Context context) {
        Application application = (Application)context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public void unregisterCallbacks(Context context) {
        Application application = (Application)context.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    /**
     * A destroy event removes the entry. Any other event updates an existing entry in place or
     * creates one, so an activity first seen at resume is inserted with state 3.
     */
    public void updateActivityState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        StringBuilder message = new StringBuilder();

        message.append(StringDecoder.decode(new byte[0], 102));

        message.append(hashCode);

        message.append(StringDecryptor.decodeAndDecrypt(new byte[0], 254));

        message.append(state);

        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 75), message.toString());
        if (state == 6) {
            this.activities.remove(hashCode);
        } else if (this.activities.get(hashCode) != null) {
            this.activities.get(hashCode).mState = state;
        } else {
            this.activities.put(hashCode, new ActivityInfo(activity, state));
        }

    }

    public SparseArray<ActivityInfo> getActivities() {
        return this.activities;
    }


}

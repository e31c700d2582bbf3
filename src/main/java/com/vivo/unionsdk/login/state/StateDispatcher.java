/*
 * Process-wide holder of an integer state, starting at 1, that broadcasts each change to
 * registered listeners on the caller's thread. A listener added later has the current state
 * replayed on the UI thread as the chain of steps leading to it. Activity tracking is delegated to
 * an ActivityStackTracker, which setActivityInfo registers and restores.
 */
package com.vivo.unionsdk.login.state;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.ActivityStackTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class StateDispatcher {

    private List<ActivityStateListener> listeners = new ArrayList<ActivityStateListener>();

    private ActivityStackTracker activityInfoStore = new ActivityStackTracker();

    private int state = 1;

    private StateDispatcher() {
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once and
         * thread-safely.
         */
        private final static StateDispatcher INSTANCE = new StateDispatcher();

        public static StateDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static StateDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public int getState() {
        return state;
    }

    /**
     * Adds the listener once and replays the current state to it on the UI thread.
     */
    public void addListener(ActivityStateListener listener) {
        // Duplicates are not added, but each call still posts a replay.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        // Post current state to listener.
        postStateUpdates(listener);
    }

    public void removeListener(ActivityStateListener listener) {
        listeners.remove(listener);
    }

    public void setState(final int state) {
        // Setting the same value again only logs; listeners hear nothing.
        if (this.state == state) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 103) + state);
            return;
        }
        this.state = state;
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), StringDecryptor.decodeAndDecrypt(new byte[]{}, 199) + state);
        // Iterating a copy lets a listener add or remove listeners during the callback without a
        // ConcurrentModificationException.
        List<ActivityStateListener> listeners = new ArrayList<ActivityStateListener>(this.listeners);
        for (ActivityStateListener listener : listeners) {
            listener.setState(state);
        }
    }

    private void postStateUpdates(final ActivityStateListener listener) {
        // Captured when posting, so a change made before the task runs is not replayed.
        final int savedState = this.state;
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {

                // For example, saved state 5 replays 1, 2, 3 and saved state 6 replays 1, 2. Any
                // value not checked below, such as 1, replays only 1.
                listener.setState(1);
                if (savedState == 2
                        || savedState == 6) {
                    listener.setState(2);
                }

                if (savedState == 3 || savedState == 5) {
                    listener.setState(2);
                    listener.setState(3);
                }

                if (savedState == 4) {
                    listener.setState(2);
                    listener.setState(3);
                    listener.setState(4);
                }
            }
        });
    }

    public void setActivityInfo(Context context, SparseArray<ActivityInfo> activities) {
        // Lifecycle callbacks are registered before the saved activities are restored.
        activityInfoStore.registerCallbacks(context);
        activityInfoStore.restoreActivities(activities);
    }

    public Activity getCurrentActivity() {
        return activityInfoStore.getCurrentActivity();
    }
}

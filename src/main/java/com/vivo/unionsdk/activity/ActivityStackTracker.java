/*
 * Remembers which tracked activity was last resumed and turns activity lifecycle events into
 * states on the shared StateDispatcher. restoreActivities seeds the inherited activities map from
 * a saved map and registers this object as a dispatcher listener. updateActivityState records
 * resume keys, lets the base class update the map, then pushes dispatcher states unless the
 * dispatcher is in state 1. setState reacts only to state 2, replaying states 3 and 4 from the
 * tracked map.
 */
package com.vivo.unionsdk.activity;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.login.state.ActivityStateListener;
import com.vivo.unionsdk.login.state.StateDispatcher;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ActivityStackTracker extends ActivityTracker implements ActivityStateListener {

	  /**
     * 栈中已缓存到当前类中的key值
     */
    private int resumedActivityKey;

    /**
     * 已缓存到当前类中的Activity的key值，暂时用作备份处理
     */
    private int otherActivityKey;

    /**
     * Entries already tracked keep their current info; only missing keys are copied. The listener
     * is added even when the saved map is empty.
     */
    public void restoreActivities(SparseArray<ActivityInfo> savedActivities) {
        for(int i = 0; i < savedActivities.size(); ++i) {
            int key = savedActivities.keyAt(i);
            StringBuilder message = new StringBuilder();

            message.append(StringDecoder.decode(new byte[0], 225));

            message.append(key);

            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 131), message.toString());
            if (this.activities.get(key) == null) {
                this.activities.put(key, savedActivities.valueAt(i));
                // State 3 is the resumed value used by ActivityTracker. SparseArray iterates keys
                // in ascending order, so if several saved entries are resumed, the one with the
                // highest key becomes resumedActivityKey.
                if (savedActivities.valueAt(i).mState == 3) {
                    this.resumedActivityKey = key;
                }
            }
        }

        StateDispatcher.getInstance().addListener(this);
    }

    /**
     * Falls back to otherActivityKey when the resumed key has no entry, for example after that
     * activity was destroyed and removed. Returns null if neither key is present.
     */
    public Activity getCurrentActivity() {
        ActivityInfo info = this.activities.get(this.resumedActivityKey);
        StringBuilder message = new StringBuilder();

        message.append(StringDecoder.decode(new byte[0], 23));

        message.append(this.resumedActivityKey);

        message.append(StringDecoder.decode(new byte[0], 252));

        message.append(info);

        LOG.d(StringDecoder.decode(new byte[0], 127), message.toString());
        if (info != null) {
            return info.mActivity;
        } else {
            info = this.activities.get(this.otherActivityKey);
            return info != null ? info.mActivity : null;
        }
    }

    @Override
    public void updateActivityState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        // Captured before the base class inserts the activity, so it is true only for the first
        // event seen while nothing is tracked.
        boolean wasEmpty = this.activities.size() == 0;
        boolean paused = false;
        boolean stopped = false;
        if (state == 3) {
            if (ActivityFilter.isTargetActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecoder.decode(new byte[0], 158), StringDecoder.decode(new byte[0], 11));
                this.resumedActivityKey = hashCode;
            } else {
                LOG.d(StringDecoder.decode(new byte[0], 86), StringDecoder.decode(new byte[0], 1));
                this.otherActivityKey = hashCode;
            }
        } else if (this.resumedActivityKey == hashCode && state == 5) {
            LOG.d(StringDecoder.decode(new byte[0], 145), StringDecryptor.decodeAndDecrypt(new byte[0], 113));
            stopped = true;
        } else if (this.resumedActivityKey == hashCode && state == 4) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 193), StringDecryptor.decodeAndDecrypt(new byte[0], 219));
            paused = true;
        }

        StringBuilder message = new StringBuilder();

        message.append(StringDecoder.decode(new byte[0], 163));

        message.append(hashCode);

        message.append(StringDecryptor.decodeAndDecrypt(new byte[0], 95));

        message.append(state);

        LOG.i(StringDecoder.decode(new byte[0], 167), message.toString());
        // The map must be updated before the size check below, so a destroy event has already
        // removed its entry when the emptiness check runs.
        super.updateActivityState(activity, state);
        // While the dispatcher is in state 1, the map and keys are still updated, but no
        // dispatcher state is pushed.
        if (StateDispatcher.getInstance().getState() == 1) {
            return;
        }

        // Several states can be pushed for one event, in the order 3, 7, then 5 or 4, then 6.
        // Example: the first event is a target activity resuming, so 3 and then 4 are pushed.
        if (wasEmpty) {
            StateDispatcher.getInstance().setState(3);
        }

        if (stopped) {
            StateDispatcher.getInstance().setState(7);
        }

        if (paused) {
            StateDispatcher.getInstance().setState(5);
        } else if (state == 3 && ActivityFilter.isTargetActivity(activity.getClass().getCanonicalName())) {
            StateDispatcher.getInstance().setState(4);
        }
        // Example: destroying the only tracked activity removes its entry in the base class, so
        // state 6 is pushed.
        if (this.activities.size() == 0) {
            StateDispatcher.getInstance().setState(6);
        }

    }

    @Override
    public void setState(int state) {
        if (state == 2) {
            StateDispatcher.getInstance().removeListener(this);
            boolean hasResumedActivity = false;
            checkResumed: {
                if (this.activities.size() > 0) {
                    StateDispatcher.getInstance().setState(3);
                }

                ActivityInfo resumedInfo = this.activities.get(this.resumedActivityKey);
                if (resumedInfo != null) {
                    hasResumedActivity = true;
                    break checkResumed;
                }

                hasResumedActivity = false;
            }

            if (hasResumedActivity) {
                StateDispatcher.getInstance().setState(4);
            }

        }
    }

}

/*
 * Tracks each activity's lifecycle stage per task by implementing the application lifecycle
 * callbacks, keyed first by task id and then by activity hash code. Each callback writes a numeric
 * stage (1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed for a configuration
 * change) into that task's insertion-ordered map. Creation reads the task's latest entry first, so
 * a destroyed instance left by a rotation can be dropped. One shared instance is obtained through
 * getInstance.
 */
package ad.sdk.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 应用级别的状态收集器
     */
    public static volatile ActivityStateTracker instance;

    /**
     * Hash code of an activity that was created while its task's latest entry was in stage 5; it
     * is reset to 0 when that same activity is destroyed.
     */
    public int stoppedActivityHash;

    /**
     * 按任务 id 记录 Activity 生命周期状态
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates = new SparseArray<LinkedHashMap<Integer, Integer>>();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null)
                    instance = new ActivityStateTracker();
            }
        }
        return instance;
    }

    /**
     * 返回当前任务中最后记录的 Activity 与状态
     */
    public final Map.Entry<Integer, Integer> getLastState(Activity activity) {
        // Walks the whole map because LinkedHashMap keeps insertion order. Putting an existing key
        // again does not move it, so the result is the activity whose entry was created last, not
        // the one updated last. Returns null for an empty task.
        Iterator<Map.Entry<Integer, Integer>> iter = getTaskStates(activity).entrySet().iterator();
        Map.Entry<Integer, Integer> entry = null;
        while (iter.hasNext()) {
            entry = iter.next();
        }
        return entry;
    }

    public final void recordState(Activity activity, int state) {
        getTaskStates(activity).put(activity.hashCode(), state);
    }

    public final void logLifecycle(Activity activity, String event) {

    }

    /**
     * Creates and stores an empty map the first time a task id is seen, so callers never get null.
     * A task whose activities have all been removed keeps an empty map.
     */
    public final LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> taskState = taskStates.get(activity.getTaskId());
        if (taskState == null) {
            taskState = new LinkedHashMap<Integer, Integer>();
            taskStates.put(activity.getTaskId(), taskState);
        }
        return taskState;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //如果上一次记录的状态为 6(因配置变化而销毁),需要先移除那个已经销毁的 Activity
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        // Example: rotating activity A records A→6 when it is destroyed. The new instance B then
        // finds A last with stage 6, removes it and records B→1, leaving one entry.
        if (lastState != null) {
            if (lastState.getValue() == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue() == 5) {
                stoppedActivityHash = activity.hashCode();
            }
        }

        logLifecycle(activity, StringDecoder.decode(new byte[]{}, 129));

        recordState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        logLifecycle(activity, StringDecoder.decode(new byte[]{}, 168));

        recordState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        logLifecycle(activity, StringDecoder.decode(new byte[]{}, 13));

        recordState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        logLifecycle(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));
        recordState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        logLifecycle(activity, StringDecoder.decode(new byte[]{}, 79));

        recordState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle data) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {


        // Any other destroy removes the entry outright, so only configuration-change destroys
        // leave a stage-6 marker for the next onActivityCreated to clear.
        if (activity.isChangingConfigurations()) {
            // 屏幕旋转等可能导致 recreate 的情况
            recordState(activity, 6);
        } else {
            getTaskStates(activity).remove(Integer.valueOf(activity.hashCode()));
        }

        // Clearing only on a matching hash leaves a marker that belongs to another activity
        // untouched.
        if (activity.hashCode() == stoppedActivityHash) {
            stoppedActivityHash = 0;
        }

        logLifecycle(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 142));
    }

    public int getStoppedActivityHash() {
        return stoppedActivityHash;
    }
}

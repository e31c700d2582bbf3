/*
 * Wraps one ActivityTask in a second Runnable, whose native run method reaches the task only
 * through the final task field.
 */
package app.loading;

import android.support.util._7HytEYV;

/**
 * 任务工作线程类
 *
 */
public class ActivityTaskRunnable implements Runnable {
    public final ActivityTask task;

    static {
        _7HytEYV.classes2Init0(207);
    }

    public ActivityTaskRunnable(ActivityTask task) {
        this.task = task;
    }

    @Override
    public native void run();
}

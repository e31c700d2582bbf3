/*
 * Pairs a LoadingDialogHelper with an Activity in final fields so the native run method can work
 * on that pair whenever this Runnable is executed.
 */
package app.loading;

import android.app.Activity;
import android.support.util._7HytEYV;

/**
 * Activity任务类
 *
 */
public class ActivityTask implements Runnable {
    public final LoadingDialogHelper helper;
    public final Activity activity;

    static {
        _7HytEYV.classes2Init0(635);
    }

    public ActivityTask(LoadingDialogHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public native void run();
}

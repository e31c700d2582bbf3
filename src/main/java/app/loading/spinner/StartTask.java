/*
 * Pairs a SpinnerDrawable with one int index so the native run method can act on that index when
 * this Runnable is executed.
 */
package app.loading.spinner;

import android.support.util._7HytEYV;

/**
 * 开始任务
 *
 */
public class StartTask implements Runnable {
    public final SpinnerDrawable spinner;
    public final int index;

    static {
        _7HytEYV.classes2Init0(929);
    }

    public StartTask(SpinnerDrawable spinner, int i) {
        this.spinner = spinner;
        this.index = i;
    }

    @Override
    public native void run();
}

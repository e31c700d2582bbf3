/*
 * Carries one ResultCallback in a final field so the native run method can reach that callback
 * when this Runnable is executed.
 */
package app.loading;

import android.support.util._7HytEYV;

/**
 * 嵌套任务类
 *
 */
public class NestedTaskRunnable implements Runnable {
    public final ResultCallback callback;

    static {
        _7HytEYV.classes2Init0(12);
    }

    public NestedTaskRunnable(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();
}

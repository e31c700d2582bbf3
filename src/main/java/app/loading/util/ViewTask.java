/*
 * Holds one View in a final field so the native run method can act on that view when this Runnable
 * is executed.
 */
package app.loading.util;

import android.support.util._7HytEYV;
import android.view.View;

/**
 * 视图任务
 *
 */
public class ViewTask implements Runnable {
    public final View view;

    static {
        _7HytEYV.classes2Init0(1047);
    }

    public ViewTask(View view) {
        this.view = view;
    }

    @Override
    public native void run();
}

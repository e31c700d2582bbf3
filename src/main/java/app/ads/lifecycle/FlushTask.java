/*
 * A Runnable that holds one final AdLifecycle reference and does all of its work in the native run
 * method.
 */
package app.ads.lifecycle;

import android.support.util._7HytEYV;

public class FlushTask implements Runnable {
    public final AdLifecycle lifecycle;

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(442);
    }

    public FlushTask(AdLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public native void run();
}

/*
 * Runnable that holds a fixed PluginManager for its native run; the static block runs
 * classes2Init0(583) when the class initializes.
 */
package app.init;

import android.support.util._7HytEYV;

public class InitRunnable implements Runnable {
    public final PluginManager pluginManager;

    static {
        _7HytEYV.classes2Init0(583);
    }

    public InitRunnable(PluginManager manager) {
        pluginManager = manager;
    }

    @Override
    public native void run();
}

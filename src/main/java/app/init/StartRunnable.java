/*
 * Runnable that holds a fixed PluginManager for its native run; the static block runs
 * classes2Init0(168) when the class initializes.
 */
package app.init;

import android.support.util._7HytEYV;

public class StartRunnable implements Runnable {
    public final PluginManager pluginManager;

    static {
        _7HytEYV.classes2Init0(168);
    }

    public StartRunnable(PluginManager manager) {
        pluginManager = manager;
    }

    @Override
    public native void run();
}

/*
 * Runnable with a native run; its static block calls _7HytEYV.classes2Init0 before any instance is
 * built.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class BridgeStartTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(1032);
    }

    @Override
    public native void run();

    public BridgeStartTask(DorveBexActivity activity) {
    }
}

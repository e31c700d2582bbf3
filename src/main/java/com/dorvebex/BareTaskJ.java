/*
 * Runnable whose run body is native; loading the class calls _7HytEYV.classes2Init0 exactly once.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class BareTaskJ implements Runnable {
    static {
        _7HytEYV.classes2Init0(560);
    }

    @Override
    public native void run();

    public BareTaskJ(DorveBexActivity activity) {
    }
}

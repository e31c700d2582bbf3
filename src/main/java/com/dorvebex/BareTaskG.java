/*
 * Runnable with native run; class initialization calls _7HytEYV.classes2Init0 once, ahead of any
 * instance.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class BareTaskG implements Runnable {
    static {
        _7HytEYV.classes2Init0(978);
    }

    @Override
    public native void run();

    public BareTaskG(DorveBexActivity activity) {
    }
}

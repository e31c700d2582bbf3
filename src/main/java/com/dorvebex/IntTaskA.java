/*
 * Runnable carrying one int in a final field for its native run, set once by the constructor.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntTaskA implements Runnable {
    static {
        _7HytEYV.classes2Init0(816);
    }

    @Override
    public native void run();

    public final int value;

    public IntTaskA(DorveBexActivity activity,int value) {
        this.value = value;
    }
}

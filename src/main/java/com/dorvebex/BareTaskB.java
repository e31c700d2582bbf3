/*
 * Runnable whose run is native; its static block calls _7HytEYV.classes2Init0 once, at class load.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class BareTaskB implements Runnable {
    static {
        _7HytEYV.classes2Init0(38);
    }

    @Override
    public native void run();

    public BareTaskB(DorveBexActivity activity) {
    }
}

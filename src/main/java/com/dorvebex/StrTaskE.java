/*
 * Runnable holding one final string; class loading calls _7HytEYV.classes2Init0 before any
 * instance exists.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrTaskE implements Runnable {
    static {
        _7HytEYV.classes2Init0(57);
    }

    @Override
    public native void run();

    public final String text;

    public StrTaskE(DorveBexActivity activity,String text) {
        this.text = text;
    }
}

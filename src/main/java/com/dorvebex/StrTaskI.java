/*
 * Runnable holding one text value, fixed when constructed, for its native run.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrTaskI implements Runnable {
    static {
        _7HytEYV.classes2Init0(341);
    }

    @Override
    public native void run();

    public final String text;

    public StrTaskI(DorveBexActivity activity,String text) {
        this.text = text;
    }
}

/*
 * Runnable storing two strings, in argument order, in final fields for its native run after class
 * setup.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrStrTaskF implements Runnable {
    static {
        _7HytEYV.classes2Init0(537);
    }

    @Override
    public native void run();

    public final String first;
    public final String second;

    public StrStrTaskF(DorveBexActivity activity, String first, String second) {
        this.first = first;
        this.second = second;
    }
}

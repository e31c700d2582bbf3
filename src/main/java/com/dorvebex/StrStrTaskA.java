/*
 * Runnable holding two strings, first and second, in final fields for its native run; class load
 * runs _7HytEYV.classes2Init0 beforehand.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrStrTaskA implements Runnable {
    static {
        _7HytEYV.classes2Init0(540);
    }

    @Override
    public native void run();

    public final String first;
    public final String second;

    public StrStrTaskA(DorveBexActivity activity, String first, String second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Runnable keeping two constructor strings, first then second, in final fields that its native run
 * can read on any thread.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrStrTaskB implements Runnable {
    static {
        _7HytEYV.classes2Init0(493);
    }

    @Override
    public native void run();

    public final String first;
    public final String second;

    public StrStrTaskB(DorveBexActivity activity, String first, String second) {
        this.first = first;
        this.second = second;
    }
}

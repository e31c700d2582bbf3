/*
 * Runnable pairing a text with an int value in final fields, both set once by the constructor, for
 * its native run.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(361);
    }

    @Override
    public native void run();

    public final String text;
    public final int value;

    public StrIntTask(DorveBexActivity activity,String text,int value) {
        this.text = text;
        this.value = value;
    }
}

/*
 * Runnable holding an id, a count and a text in final fields, fixed at construction, for its
 * native run.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntIntStrTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(771);
    }

    @Override
    public native void run();

    public final int id;
    public final int count;
    public final String text;

    public IntIntStrTask(DorveBexActivity activity,int id,int count,String text) {
        this.id = id;
        this.count = count;
        this.text = text;
    }
}

/*
 * Runnable holding a width and height pair in final fields, set once by the constructor, for its
 * native run.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntIntTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(840);
    }

    @Override
    public native void run();

    public final int width;
    public final int height;

    public IntIntTask(DorveBexActivity activity,int width,int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Runnable holding a text plus an x, y, width and height rectangle in final fields for its native
 * run; x and y come before width and height in the constructor.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntIntIntIntTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(286);
    }

    @Override
    public native void run();

    public final String text;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public StrIntIntIntIntTask(DorveBexActivity activity,String text,int x,int y,int width,int height) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

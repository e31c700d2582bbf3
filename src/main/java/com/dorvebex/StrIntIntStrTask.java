/*
 * Runnable holding text, duration, level and a String param as final fields for its native run;
 * the two strings bracket the two ints in constructor order.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntIntStrTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(112);
    }

    @Override
    public native void run();

    public final String text;
    public final int duration;
    public final int level;
    public final String param;

     public StrIntIntStrTask(DorveBexActivity activity,String text,int duration,int level,String param) {
        this.text = text;
        this.duration = duration;
        this.level = level;
        this.param = param;
    }
}

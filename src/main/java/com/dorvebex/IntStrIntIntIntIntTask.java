/*
 * Runnable holding a text and four ints, duration, level, type and innerType, in final fields for
 * its native run; the constructor takes the string first, then the ints in that order.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntStrIntIntIntIntTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(762);
    }

    @Override
    public native void run();

    public final String text;
    public final int duration;
    public final int level;
    public final int type;
    public final int innerType;

   public IntStrIntIntIntIntTask(DorveBexActivity activity,String text,int duration,int level,int type,int innerType) {
        this.text = text;
        this.duration = duration;
        this.level = level;
        this.type = type;
        this.innerType = innerType;
    }
}

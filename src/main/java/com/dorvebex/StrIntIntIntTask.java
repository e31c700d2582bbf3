/*
 * Runnable holding a text, duration, level and an int param in final fields for its native run,
 * each fixed by the constructor and readable from any thread.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntIntIntTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(176);
    }

    @Override
    public native void run();

    public final String text;
    public final int duration;
    public final int level;
    public final int param;

    public StrIntIntIntTask(DorveBexActivity activity,String text,int duration,int level,int param){
        this.text = text;
        this.duration = duration;
        this.level = level;
        this.param = param;
    }
}

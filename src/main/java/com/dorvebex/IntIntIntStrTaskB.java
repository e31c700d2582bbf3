/*
 * Runnable holding channel, type, lvl and text as final fields for its native run, so the
 * constructor's values are visible on whichever thread executes it.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntIntIntStrTaskB implements Runnable {
    static {
        _7HytEYV.classes2Init0(666);
    }

    @Override
    public native void run();

    public final int channel;
    public final int type;
    public final int lvl;
    public final String text;

    public IntIntIntStrTaskB(DorveBexActivity activity, int channel, int type, int lvl, String text){
        this.channel = channel;
        this.type = type;
        this.lvl = lvl;
        this.text = text;
    }
}

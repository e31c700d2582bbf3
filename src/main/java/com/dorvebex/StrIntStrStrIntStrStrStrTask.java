/*
 * Runnable freezing nine constructor arguments in final fields for its native run: key, index,
 * name, tag, type, then title, body, extra and note. Seven of the nine are strings passed by
 * position, so a swapped pair still compiles and only misbehaves at run time.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntStrStrIntStrStrStrTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(876);
    }

    @Override
    public native void run();

    public final String key;
    public final int index;
    public final String name;
    public final String tag;
    public final int type;
    public final String title;
    public final String body;
    public final String extra;
    public final String note;

    public StrIntStrStrIntStrStrStrTask(DorveBexActivity activity, String key, int index, String name, String tag, int type, String title, String body, String extra, String note){
        this.key = key;
        this.index = index;
        this.name = name;
        this.tag = tag;
        this.type = type;
        this.title = title;
        this.body = body;
        this.extra = extra;
        this.note = note;
    }
}

/*
 * Runnable freezing nine constructor arguments in final fields for its native run, with a trailing
 * note string after extra. Several share a type and are matched only by position, so swapping
 * title, body, extra or note compiles silently and only shows up at run time.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntIntStrStrIntStrStrStrTaskB implements Runnable {
    static {
        _7HytEYV.classes2Init0(285);
    }

    @Override
    public native void run();

    public final int sceneId;
    public final int level;
    public final String name;
    public final String tag;
    public final int type;
    public final String title;
    public final String body;
    public final String extra;
    public final String note;

    public IntIntStrStrIntStrStrStrTaskB(DorveBexActivity activity, int sceneId, int level, String name, String tag, int type, String title, String body, String extra, String note){
        this.sceneId = sceneId;
        this.level = level;
        this.name = name;
        this.tag = tag;
        this.type = type;
        this.title = title;
        this.body = body;
        this.extra = extra;
        this.note = note;
    }
}

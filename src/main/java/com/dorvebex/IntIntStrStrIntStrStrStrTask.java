/*
 * Runnable that fixes eight values in final fields at construction for its native run: two ints,
 * two strings, an int, then three strings. The arguments are positional, so callers must pass
 * sceneId before level and title before body.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntIntStrStrIntStrStrStrTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(645);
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

    public IntIntStrStrIntStrStrStrTask(DorveBexActivity activity, int sceneId, int level, String name, String tag, int type, String title, String body, String extra){
        this.sceneId = sceneId;
        this.level = level;
        this.name = name;
        this.tag = tag;
        this.type = type;
        this.title = title;
        this.body = body;
        this.extra = extra;
    }
}

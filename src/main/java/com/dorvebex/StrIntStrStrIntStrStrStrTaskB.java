/*
 * Runnable freezing eight constructor arguments in final fields for its native run: key and index,
 * then name, tag and type, then title, body and extra. Six are strings matched only by position,
 * so call sites must keep this order.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntStrStrIntStrStrStrTaskB implements Runnable {
    static {
        _7HytEYV.classes2Init0(1001);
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

    public StrIntStrStrIntStrStrStrTaskB(DorveBexActivity activity, String key, int index, String name, String tag, int type, String title, String body, String extra){
        this.key = key;
        this.index = index;
        this.name = name;
        this.tag = tag;
        this.type = type;
        this.title = title;
        this.body = body;
        this.extra = extra;
    }
}

/*
 * Runnable holding a key, an int index and a value string in final fields for its native run; key
 * and value share a type, so their order matters.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class StrIntStrTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(858);
    }

    @Override
    public native void run();

    public final String key;
    public final int index;
    public final String value;

    public StrIntStrTask(DorveBexActivity activity,String key,int index,String value) {
        this.key = key;
        this.index = index;
        this.value = value;
    }
}

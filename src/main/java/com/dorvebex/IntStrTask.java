/*
 * Runnable pairing an int id with a text in final fields, set once at construction, for its native
 * run.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

public class IntStrTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(898);
    }

    @Override
    public native void run();

    public final int id;
    public final String text;

    public IntStrTask(DorveBexActivity activity, int id, String text) {
        this.id = id;
        this.text = text;
    }
}

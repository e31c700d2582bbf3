/*
 * Runnable pairing an id with a raw HashMap for its native run; the map reference is stored as
 * passed, so later caller edits are visible.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

import java.util.HashMap;

public class IntMapTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(314);
    }

    @Override
    public native void run();

    public final int id;
    public final HashMap map;

    public IntMapTask(DorveBexActivity activity,int id,HashMap map) {
        this.id = id;
        this.map = map;
    }
}

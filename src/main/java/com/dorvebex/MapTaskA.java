/*
 * Runnable holding one raw HashMap by reference for its native run, so changes the caller makes
 * afterwards remain visible.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

import java.util.HashMap;

public class MapTaskA implements Runnable {
    static {
        _7HytEYV.classes2Init0(336);
    }

    @Override
    public native void run();

    public final HashMap map;

    public MapTaskA(DorveBexActivity activity,HashMap map) {
        this.map = map;
    }
}

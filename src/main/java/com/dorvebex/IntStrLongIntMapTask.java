/*
 * Runnable holding an id, name, long time, count and a raw HashMap for its native run; the map
 * argument is stored as extras by reference, so caller and task share one map.
 */
package com.dorvebex;

import android.support.util._7HytEYV;

import java.util.HashMap;

public class IntStrLongIntMapTask implements Runnable {
    static {
        _7HytEYV.classes2Init0(332);
    }

    @Override
    public native void run();

    public final int id;
    public final String name;
    public final long time;
    public final int count;
    public final HashMap extras;

    public IntStrLongIntMapTask(DorveBexActivity activity, int id, String name, long time, int count, HashMap map) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.count = count;
        this.extras = map;
    }
}

package app.bridge;

import android.support.util._7HytEYV;

import java.util.HashMap;

/**
 * Holds a raw HashMap reference, not a copy, in a final field for a Runnable whose run() is
 * native.
 */
public class MapTaskA implements Runnable {

    static {
        _7HytEYV.classes2Init0(860);
    }

    public MapTaskA(HashMap arg0) {
        this.arg0 = arg0;
    }
        public final HashMap arg0;

    @Override
    public native void run();
}

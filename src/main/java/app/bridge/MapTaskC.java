package app.bridge;

import android.support.util._7HytEYV;

import java.util.HashMap;

/**
 * Stores a raw HashMap reference as given, with no copy, for a Runnable whose run() is implemented
 * natively.
 */
public class MapTaskC implements Runnable {

    static {
        _7HytEYV.classes2Init0(464);
    }

    public MapTaskC(HashMap arg0) {
        this.arg0 = arg0;
    }
        public final HashMap arg0;

    @Override
    public native void run();
}

package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds one int, set once in the constructor, for a Runnable whose run() is native.
 */
public class IntTaskA implements Runnable {

    static {
        _7HytEYV.classes2Init0(307);
    }

    public IntTaskA(int arg0) {
        this.arg0 = arg0;
    }
        public final int arg0;

    @Override
    public native void run();
}

package app.bridge;

import android.support.util._7HytEYV;

/**
 * Stores a single String, set once, for a Runnable whose run() is native.
 */
public class SingleStringTaskK implements Runnable {

    static {
        _7HytEYV.classes2Init0(606);
    }

    public SingleStringTaskK(String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

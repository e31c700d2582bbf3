package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds a single String in a public final field for a native run().
 */
public class SingleStringTaskF implements Runnable {

    static {
        _7HytEYV.classes2Init0(407);
    }

    public SingleStringTaskF(String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

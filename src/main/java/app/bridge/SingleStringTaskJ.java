package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds one String in a final field for a Runnable with a native run().
 */
public class SingleStringTaskJ implements Runnable {

    static {
        _7HytEYV.classes2Init0(369);
    }

    public SingleStringTaskJ(String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

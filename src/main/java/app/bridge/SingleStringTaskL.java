package app.bridge;

import android.support.util._7HytEYV;

/**
 * Keeps one String in a public final field for a natively implemented run().
 */
public class SingleStringTaskL implements Runnable {

    static {
        _7HytEYV.classes2Init0(1037);
    }

    public SingleStringTaskL(String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

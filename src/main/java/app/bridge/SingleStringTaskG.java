package app.bridge;

import android.support.util._7HytEYV;

/**
 * Stores one String at construction for a Runnable whose run() is native.
 */
public class SingleStringTaskG implements Runnable {

    static {
        _7HytEYV.classes2Init0(37);
    }

    public SingleStringTaskG(String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

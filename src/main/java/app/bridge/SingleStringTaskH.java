package app.bridge;

import android.support.util._7HytEYV;

/**
 * Keeps one String, never reassigned, for a Runnable whose run() is native.
 */
public class SingleStringTaskH implements Runnable {

    static {
        _7HytEYV.classes2Init0(803);
    }

    public SingleStringTaskH(String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

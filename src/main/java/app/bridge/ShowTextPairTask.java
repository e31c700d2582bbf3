package app.bridge;

import android.support.util._7HytEYV;

/**
 * Stores two Strings, fixed at construction, for a Runnable whose run() is implemented in native
 * code.
 */
public class ShowTextPairTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(1050);
    }

    public ShowTextPairTask(String arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final String arg0;
    public final String arg1;

    @Override
    public native void run();
}

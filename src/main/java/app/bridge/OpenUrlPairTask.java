package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds two Strings in public final fields for a Runnable whose run() is native; the compiler does
 * not check their order.
 */
public class OpenUrlPairTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(953);
    }

    public OpenUrlPairTask(String arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final String arg0;
    public final String arg1;

    @Override
    public native void run();
}

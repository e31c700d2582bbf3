package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds two Strings for a native run(); the constructor also takes a NativeSdkBridge ahead of
 * them.
 */
public class PairTaskF implements Runnable {

    static {
        _7HytEYV.classes2Init0(27);
    }

    public PairTaskF(NativeSdkBridge bridge, String arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final String arg0;
    public final String arg1;

    @Override
    public native void run();
}

package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds one String for a native run(); the constructor also takes a NativeSdkBridge before it.
 */
public class SingleStringTaskB implements Runnable {

    static {
        _7HytEYV.classes2Init0(160);
    }

    public SingleStringTaskB(NativeSdkBridge bridge, String arg0) {
        this.arg0 = arg0;
    }
        public final String arg0;

    @Override
    public native void run();
}

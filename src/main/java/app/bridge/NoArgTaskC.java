package app.bridge;

import android.support.util._7HytEYV;

/**
 * A Runnable whose run() is native; its constructor takes a NativeSdkBridge, so an instance needs
 * one.
 */
public class NoArgTaskC implements Runnable {

    static {
        _7HytEYV.classes2Init0(372);
    }

    public NoArgTaskC(NativeSdkBridge bridge) {
        
    }

    @Override
    public native void run();
}

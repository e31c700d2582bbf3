package app.bridge;

import android.support.util._7HytEYV;

/**
 * A Runnable with no fields whose run() is implemented natively.
 */
public class NoArgTaskA implements Runnable {

    static {
        _7HytEYV.classes2Init0(107);
    }

    @Override
    public native void run();
}

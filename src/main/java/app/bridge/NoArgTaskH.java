package app.bridge;

import android.support.util._7HytEYV;

/**
 * A Runnable with no fields and a native run() method.
 */
public class NoArgTaskH implements Runnable {

    static {
        _7HytEYV.classes2Init0(5);
    }

    @Override
    public native void run();
}

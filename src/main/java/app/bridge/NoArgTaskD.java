package app.bridge;

import android.support.util._7HytEYV;

/**
 * A Runnable with no state whose run() body is native.
 */
public class NoArgTaskD implements Runnable {

    static {
        _7HytEYV.classes2Init0(651);
    }

    @Override
    public native void run();
}

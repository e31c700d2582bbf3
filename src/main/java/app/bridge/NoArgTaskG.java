package app.bridge;

import android.support.util._7HytEYV;

/**
 * Field-free Runnable whose run() is implemented in native code.
 */
public class NoArgTaskG implements Runnable {

    static {
        _7HytEYV.classes2Init0(415);
    }

    @Override
    public native void run();
}

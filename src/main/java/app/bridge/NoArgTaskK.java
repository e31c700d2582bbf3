package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds no fields; its run() is implemented natively.
 */
public class NoArgTaskK implements Runnable {

    static {
        _7HytEYV.classes2Init0(262);
    }

    @Override
    public native void run();
}

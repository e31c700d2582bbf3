package app.bridge;

import android.support.util._7HytEYV;

/**
 * No state is kept here; run() is a native method.
 */
public class NoArgTaskI implements Runnable {

    static {
        _7HytEYV.classes2Init0(807);
    }

    @Override
    public native void run();
}

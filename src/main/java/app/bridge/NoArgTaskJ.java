package app.bridge;

import android.support.util._7HytEYV;

/**
 * A Runnable whose run() is native and which declares no fields.
 */
public class NoArgTaskJ implements Runnable {

    static {
        _7HytEYV.classes2Init0(263);
    }

    @Override
    public native void run();
}

package app.bridge;

import android.support.util._7HytEYV;

/**
 * A field-free Runnable; all of its work is in native run().
 */
public class NoArgTaskB implements Runnable {

    static {
        _7HytEYV.classes2Init0(60);
    }

    @Override
    public native void run();
}

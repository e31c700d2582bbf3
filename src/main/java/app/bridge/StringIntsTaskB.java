package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds a String and three ints in public final fields for a Runnable with a native run(); it has
 * one int fewer than StringIntsTask.
 */
public class StringIntsTaskB implements Runnable {

    static {
        _7HytEYV.classes2Init0(428);
    }

    public StringIntsTaskB(String arg0, int arg1, int arg2, int arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
        public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;

    @Override
    public native void run();
}

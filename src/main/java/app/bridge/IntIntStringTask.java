package app.bridge;

import android.support.util._7HytEYV;

/**
 * Wraps two ints and a String, in that order, as public final fields of a Runnable whose run() is
 * native, matching orderPay(int, int, String).
 */
public class IntIntStringTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(75);
    }

    public IntIntStringTask(int arg0, int arg1, String arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
        public final int arg0;
    public final int arg1;
    public final String arg2;

    @Override
    public native void run();
}

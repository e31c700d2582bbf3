package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds an int and a String in public final fields for a Runnable whose run() is native, as in
 * orderPay(int, String).
 */
public class IntStringTaskA implements Runnable {

    static {
        _7HytEYV.classes2Init0(396);
    }

    public IntStringTaskA(int arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final int arg0;
    public final String arg1;

    @Override
    public native void run();
}

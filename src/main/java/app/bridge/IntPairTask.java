package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds two ints in public final fields for a Runnable whose run() is native, the same pair as
 * orderPay(int, int).
 */
public class IntPairTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(871);
    }

    public IntPairTask(int arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final int arg0;
    public final int arg1;

    @Override
    public native void run();
}

package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds a String, an int and a String for a native run(), matching orderPay(String, int, String).
 */
public class StringIntStringTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(153);
    }

    public StringIntStringTask(String arg0, int arg1, String arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
        public final String arg0;
    public final int arg1;
    public final String arg2;

    @Override
    public native void run();
}

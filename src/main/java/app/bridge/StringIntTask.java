package app.bridge;

import android.support.util._7HytEYV;

/**
 * Holds a String and an int in final fields for a native run(), as in orderPay(String, int).
 */
public class StringIntTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(452);
    }

    public StringIntTask(String arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final String arg0;
    public final int arg1;

    @Override
    public native void run();
}

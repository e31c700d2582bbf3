package app.bridge;

import android.support.util._7HytEYV;

/**
 * Stores a String and four ints, the types of openAd(String, int, int, int, int) and
 * sumbitRankData, for a Runnable whose run() is native.
 */
public class StringIntsTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(33);
    }

    public StringIntsTask(String arg0, int arg1, int arg2, int arg3, int arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
        public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;

    @Override
    public native void run();
}

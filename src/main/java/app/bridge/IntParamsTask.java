package app.bridge;

import android.support.util._7HytEYV;

/**
 * Stores one String and five ints for a native run(), the same types as the six-argument openYsAd
 * in NativeSdkBridge.
 */
public class IntParamsTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(52);
    }

    /**
     * The five ints share one type, so passing them in the wrong order still compiles.
     */
    public IntParamsTask(String arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
        public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;
    public final int arg5;

    @Override
    public native void run();
}

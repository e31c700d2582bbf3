package app.bridge;

import android.support.util._7HytEYV;

/**
 * Keeps nine constructor arguments as public final fields of a Runnable implemented in native
 * code.
 */
public class GameLoginTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(985);
    }

    /**
     * Same int, int, String, String, int, String, String, String, String order as the
     * nine-argument int-first orderPay. It differs from EventReportTask only by the trailing
     * String arg8.
     */
    public GameLoginTask(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
    }
        public final int arg0;
    public final int arg1;
    public final String arg2;
    public final String arg3;
    public final int arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;
    public final String arg8;

    @Override
    public native void run();
}

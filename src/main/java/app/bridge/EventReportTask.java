package app.bridge;

import android.support.util._7HytEYV;

/**
 * Stores eight constructor arguments in public final fields for a Runnable whose run() is native.
 */
public class EventReportTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(509);
    }

    /**
     * The types are int, int, String, String, int, String, String, String, as in the
     * eight-argument int-first orderPay. Because the fields are final, any thread that gets the
     * object after construction sees them fully set.
     */
    public EventReportTask(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }
        public final int arg0;
    public final int arg1;
    public final String arg2;
    public final String arg3;
    public final int arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;

    @Override
    public native void run();
}

package app.bridge;

import android.support.util._7HytEYV;

/**
 * Same field layout as IntsStringTask, three ints and a String, but its static block passes a
 * different constant to classes2Init0, and run() is native.
 */
public class IntsStringTaskB implements Runnable {

    static {
        _7HytEYV.classes2Init0(340);
    }

    public IntsStringTaskB(int arg0, int arg1, int arg2, String arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
        public final int arg0;
    public final int arg1;
    public final int arg2;
    public final String arg3;

    @Override
    public native void run();
}

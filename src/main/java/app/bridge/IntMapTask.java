package app.bridge;

import android.support.util._7HytEYV;

import java.util.HashMap;

/**
 * Keeps an int and a raw HashMap for a native run(). The map is stored by reference, so later
 * edits to it show through arg1.
 */
public class IntMapTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(962);
    }

    public IntMapTask(int arg0, HashMap arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final int arg0;
    public final HashMap arg1;

    @Override
    public native void run();
}

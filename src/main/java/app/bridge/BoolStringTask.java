/*
 * Holds a boolean and a String in public final fields, set once by the constructor, for a Runnable
 * whose run() is native.
 */
package app.bridge;

import android.support.util._7HytEYV;

public class BoolStringTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(319);
    }

    public BoolStringTask(boolean arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
        public final boolean arg0;
    public final String arg1;

    @Override
    public native void run();
}

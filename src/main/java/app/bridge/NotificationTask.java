package app.bridge;

import android.support.util._7HytEYV;

import java.util.HashMap;

/**
 * Keeps an int, a String, a long, an int and a raw HashMap in final fields for a native run(), the
 * same types as notifyNotification.
 */
public class NotificationTask implements Runnable {

    static {
        _7HytEYV.classes2Init0(13);
    }

    /**
     * An int passed for arg2 widens to long without a cast, and the map is kept by reference.
     */
    public NotificationTask(int arg0, String arg1, long arg2, int arg3, HashMap arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
        public final int arg0;
    public final String arg1;
    public final long arg2;
    public final int arg3;
    public final HashMap arg4;

    @Override
    public native void run();
}

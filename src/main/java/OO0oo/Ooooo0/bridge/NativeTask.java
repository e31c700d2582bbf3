/*
 * A Runnable holding a code, a weakly held activity reference and a message in final fields that
 * the constructor sets once. run is implemented natively.
 */
package OO0oo.Ooooo0.bridge;

import android.support.util._7HytEYV;

import java.lang.ref.WeakReference;

/**
 * Runnable whose work is done in native code.
 */
public class NativeTask implements Runnable {

    public final int code;
    /**
     * A raw WeakReference, so its referent type is not checked at compile time.
     */
    public final WeakReference activity;
    public final String message;

    static {
        _7HytEYV.classes2Init0(843);
    }

    public NativeTask(int code, WeakReference activity, String message) {
        this.code = code;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public native void run();

}

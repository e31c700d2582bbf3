/*
 * Holds a context weakly plus one DialogCallback, and leaves all other work to native methods. One
 * of them, ooooO0o0, turns a float size into the int value that SizedDialog writes into window
 * layout parameters.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.util._7HytEYV;

import java.lang.ref.WeakReference;

public class DisplayHelper {

    public static DisplayHelper instance;
    /**
     * Because the reference is weak, the context can be collected while this helper is still
     * reachable through the static instance field, so get() may return null.
     */
    public WeakReference<Context> contextRef;
    public DialogCallback callback;

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(888);
    }

    public static native void OOO0oo0(Activity activity, int height, DialogCallback callback);

    public DisplayHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static native DisplayHelper OOOOO0oo(Context context);

    public static native int ooooO0o0(Context context, float dpValue);

    public native void O0OOOO0();

    public native void O0oo0o0();

    public native boolean OO0oo();
}

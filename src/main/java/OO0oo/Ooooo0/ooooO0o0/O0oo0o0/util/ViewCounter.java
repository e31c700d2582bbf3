/*
 * Holds one static native method that returns an int; the class keeps no Java state.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.util;

import android.support.util._7HytEYV;

public class ViewCounter {

    static {
        _7HytEYV.classes2Init0(776);
    }

    public static native int ooooO0o0();
}

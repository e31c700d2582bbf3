/*
 * Groups six static native methods with no Java fields. Calling any of them first initializes the
 * class, so the static block's init call always runs before the first native call.
 */
package app.dialog.popup;

import android.content.Context;
import android.support.util._7HytEYV;

import app.widget.model.RequestData;

import java.util.HashMap;

public class NativeBridge {
    public native static String O0oo0o0(HashMap<String, String> map);

    public native static String ooooO0o0();

    public native static int O0OOOO0(Context context);

    public native static boolean OO0oo();

    public native static boolean OOO0oo0();

    public native static Settings OOOOO0oo(RequestData requestData);

    static {
        _7HytEYV.classes2Init0(521);
    }
}

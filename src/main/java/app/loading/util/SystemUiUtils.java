/*
 * Groups static native helpers that take an Activity, a vendor string, a property name or an int
 * flag value, along with boolean checks that take no arguments. The static initializer runs before
 * any of them is first called.
 */
package app.loading.util;

import app.ui.DialogCallback;

import android.app.Activity;
import android.support.util._7HytEYV;

/**
 * 获取手机信息的工具类
 *
 */
public class SystemUiUtils {
    /**
     * Final and set to null, so this field can never hold a vendor value.
     */
    private static final String vendor = null;

    static {
        _7HytEYV.classes2Init0(17);
    }

    public static native void OO0oo(Activity mContext, DialogCallback dialogCallback);

    public static native boolean Oo0O0o0();

    public static native boolean o0o0ooO0();

    public static native boolean oO0();

    public static native boolean ooooO0o0();

    public static native boolean O0O0OOo0(Activity context);

    public static native int O0oo0o0(String vendor);

    private static native boolean OOO0oo0(String vendor);

    private static native String O0OOOO0(String propName);

    public static native void OOOOO0oo(Activity activity);

    public static native void oO0o0O(int flags);

}

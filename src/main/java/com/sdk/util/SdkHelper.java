/*
 * Offers only static native methods: one takes a string at startup, and the others return a
 * string, a string looked up from a url argument, an Android Context and an int.
 */
package com.sdk.util;

import android.content.Context;
import android.support.util._7HytEYV;

public class SdkHelper {
    static {
        // native setup for this class
        _7HytEYV.classes2Init0(137);
    }

    public static native void init(String pid);

    public static native String getPid();

    public static native String getData(String url);

    public static native Context getContext();
    public static native int Oo0O();
}

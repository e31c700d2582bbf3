package com.vivo.mobilead.util;

import android.util.Log;

/** The log that the SDK writes for the app's developers (misuse, load failures). */
public final class VOpenLog {
    private VOpenLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

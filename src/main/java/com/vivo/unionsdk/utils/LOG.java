/*
 * Writes to Android's log with each tag prefixed by the current side, so the tag "FileUtils" under
 * SDK becomes "SDK.FileUtils". init switches the prefix for all later calls, and every level has a
 * variant with and without a Throwable.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/** The channel SDK's log: one tag prefix for the side that writes (SDK or service app). */
public class LOG {
    public static boolean DEBUG = false;
    /**
     * Stays SDK until init is called; the prefix is static, so the change applies to every caller
     * in the process.
     */
    private static LopPrefix prefix = LopPrefix.SDK;

    public enum LopPrefix {
        SDK,
        SDKTOAPK
    }

    public static void init(LopPrefix lopPrefix) {
        prefix = lopPrefix;
    }

    private static String tag(String tag) {
        // The enum constant turns into its name, for example "SDKTOAPK.Helpers".
        return prefix + "." + tag;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag(tag), msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg, tr);
    }
}

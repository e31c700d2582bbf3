/*
 * Central Android logging helper: each public level method checks a shared enabled flag and a
 * minimum level, then formats the message and hands it to android.util.Log. Messages go through
 * formatMessage, which flattens String[] arguments, applies String.format, and prefixes the
 * current thread id.
 */
package com.vivo.mobilead.antifraud.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.util.Log;

public final class DebugLog {
    public static String defaultTag = TextCodec.decode(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221));
    /**
     * Minimum level, compared against the android.util.Log priority numbers (2 verbose to 6
     * error); at 5 only warn and error pass.
     */
    private static int logLevel = 5;
    /**
     * While false, every method except forceError stays silent.
     */
    private static boolean enabled = false;

    private static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    private static void setLevel(int level) {
        logLevel = level;
    }

    // Logs regardless of the enabled flag.
    private static void forceError(String tag, String format, Object... params) {
        // Checks only the level, so at the default 5 this still emits while enabled is false.
        if (logLevel <= 6) {
            Log.e(tag, formatMessage(format, params));
        }
    }

    private static String formatMessage(String format, Object... params) {
        // Replaces String[] arguments in the caller's varargs array itself, so String.format
        // prints their contents instead of the array reference.
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof String[]) {
                params[i] = joinStrings((String[]) params[i]);
            }
        }
        // A format string that does not match the arguments makes String.format throw, and the log
        // call with it.
        String message = String.format(format, params);
        StringBuilder sb = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143));
        sb.append(Thread.currentThread().getId());
        sb.append(StringDecoder.decode(new byte[]{}, 98));
        sb.append(message);
        return sb.toString();
    }

    private static String joinStrings(String[] strArr) {
        // Returns early because the length-1 index below would be -1 and throw on an empty array.
        if (strArr.length == 0) {
            return StringDecoder.decode(new byte[]{55, 106}, 108);
        }
        StringBuilder sb = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
        int length = strArr.length - 1;
        for (int i = 0; i < length; i++) {
            sb.append(strArr[i]);
            sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60));
        }
        sb.append(strArr[length]);
        sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246));
        return sb.toString();
    }

    private static void verbose(String tag, String format, Object... params) {
        if (enabled && logLevel <= 2) {
            Log.v(tag, formatMessage(format, params));
        }
    }

    public static void debug(String tag, String format, Object... params) {
        if (enabled && logLevel <= 3) {
            Log.d(tag, formatMessage(format, params));
        }
    }

    public static void info(String tag, String format, Object... params) {
        if (enabled && logLevel <= 4) {
            Log.i(tag, formatMessage(format, params));
        }
    }

    public static void warn(String tag, String format, Object... params) {
        if (enabled && logLevel <= 5) {
            Log.w(tag, formatMessage(format, params));
        }
    }

    public static void error(String tag, String format, Object... params) {
        if (enabled && logLevel <= 6) {
            Log.e(tag, formatMessage(format, params));
        }
    }

    /**
     * Only the enabled flag gates this; the level is ignored.
     */
    public static void logException(Throwable th) {
        if (enabled) {
            th.printStackTrace();
        }
    }
}

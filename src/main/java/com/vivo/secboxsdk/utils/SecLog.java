/*
 * Thin wrappers over android.util.Log that put a decoded prefix before every tag and return Log's
 * result.
 */
package com.vivo.secboxsdk.utils;

import app.crypto.StringDecoder;

import android.util.Log;

public final class SecLog {

    /**
     * String concatenation turns a null tag into the prefix followed by "null".
     */
    private static String prefixTag(String str) {
        return StringDecoder.decode(new byte[]{}, 30) + str;
    }

    public static int error(String TAG, String str) {
        return Log.e(prefixTag(TAG), str);
    }

    public static int info(String TAG, String str) {
        return Log.i(prefixTag(TAG), str);
    }

    public static int errorWithCause(String TAG, String msg, Throwable tr) {
        return Log.e(prefixTag(TAG), msg, tr);
    }
}

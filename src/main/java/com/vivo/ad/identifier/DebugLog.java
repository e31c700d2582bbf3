package com.vivo.ad.identifier;

import app.crypto.StringDecoder;

import android.util.Log;

/**
 * A logging class.
 *
 */
public class DebugLog {

    /**
     * Whether log output is enabled
     */
    public static boolean enabled = false;

    /**
     * Log a info message
     * @param tag the tag suffix
     * @param msg the message
     */
    public static void logInfo(String tag, String msg) {
        if(enabled) {
            Log.i(StringDecoder.decode(new byte[]{}, 134) + tag, msg);
        }
    }

    /**
     * Log a error message
     * @param tag the tag suffix
     * @param msg the message
     * @param e the throwable
     */
    public static void logError(String tag, String msg, Throwable e) {
        if(enabled) {
            Log.e(StringDecoder.decode(new byte[]{}, 37) + tag, msg, e);
        }
    }
}

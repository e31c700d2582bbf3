/*
 * Writes a debug log line; a null message is logged as "null".
 */
package app.nativebridge.storage;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

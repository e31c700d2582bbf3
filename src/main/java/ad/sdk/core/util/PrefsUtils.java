/*
 * Keeps one SharedPreferences file, opened lazily from the application context on first use, and
 * reads or writes booleans, longs and ints in it by key.
 */
package ad.sdk.core.util;

import android.content.SharedPreferences;

import ad.sdk.core.app.AppContextHolder;
import app.crypto.StringDecoder;

/**
 * 持久化数据的工具类.
 *
 */
public class PrefsUtils {

    public static SharedPreferences prefs;

    public static void putBoolean2(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting success or failure.
        getEditor().putBoolean(key, value).apply();
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE; later calls reuse this cached instance instead of
            // opening the file again.
            prefs = AppContextHolder.getInstance().getAppContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 0x79), 0x00);
        }
        return prefs;
    }

    public static SharedPreferences.Editor getEditor() {
        // Returns a new editor on each call, so changes made through it take effect only after
        // that same editor's apply or commit.
        return getPrefs().edit();
    }

    public static boolean getBoolean2(final String key, final boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static long getLong2(final String key, final long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static int getInt2(final String key, final int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }
}

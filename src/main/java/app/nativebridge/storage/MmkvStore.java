/*
 * Stores booleans in a private preferences file named mmkv_store, reached through the Application
 * that SdkManager holds.
 */
package app.nativebridge.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.engine.SdkManager;

/** The app's key-value store, kept in the app's private preferences. */
public final class MmkvStore {
    private static final String FILE_NAME = "mmkv_store";

    private MmkvStore() {
    }

    private static SharedPreferences prefs() {
        // SdkManager.attach must have run first; before that getContext is null and this throws
        // NullPointerException.
        return SdkManager.getSharedInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while a later read already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }
}

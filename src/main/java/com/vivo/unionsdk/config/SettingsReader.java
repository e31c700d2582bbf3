/*
 * Wraps one private preferences file, union_config: getString reads a single value and putAll
 * writes many.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The remote config's key-value pairs, kept in the SDK's preferences between starts. */
public class SettingsReader {
    private static final String PREFS = "union_config";
    private final SharedPreferences prefs;

    public SettingsReader(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putAll(Map<?, ?> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            // Keys and values pass through String.valueOf, so 3 is stored as "3" and a null value
            // as the text "null". A single apply writes the whole batch.
            editor.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        editor.apply();
    }
}

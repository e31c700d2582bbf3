/*
 * Stores one CacheEntry as a JSON string under a single key in the union_plugin preferences,
 * through a process-wide instance. save overwrites the stored entry. getCacheEntry rebuilds it, or
 * returns null when nothing is stored or the stored JSON cannot be read back.
 */
package com.vivo.unionsdk.config2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the installed plugin's CacheEntry in the SDK's preferences. */
public class PluginInfoProvider {
    private static final String PREFS = "union_plugin";
    private static final String KEY_ENTRY = "entry";
    private static PluginInfoProvider instance;
    private final SharedPreferences prefs;

    private PluginInfoProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Created once from the first caller's context and kept on its application context, so later
     * contexts passed in are ignored.
     */
    public static synchronized PluginInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new PluginInfoProvider(context);
        }
        return instance;
    }

    public void save(CacheEntry entry) throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put drops a key whose value is null. A null name therefore reads back as
        // null, but a null key or minVersion makes getCacheEntry return null.
        json.put("key", entry.key);
        json.put("version", entry.version);
        json.put("type", entry.type);
        json.put("name", entry.name);
        json.put("metaValue", entry.metaValue);
        json.put("path", entry.minVersion);
        json.put("valid", entry.valid);
        prefs.edit().putString(KEY_ENTRY, json.toString()).apply();
    }

    /**
     * Every field except name is read with a get method, which throws if the field is missing or
     * of the wrong type. That throw ends in null, not a half-filled entry.
     */
    public CacheEntry getCacheEntry() {
        String stored = prefs.getString(KEY_ENTRY, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            CacheEntry entry = new CacheEntry();
            entry.key = json.getString("key");
            entry.version = json.getInt("version");
            entry.type = json.getInt("type");
            entry.name = json.optString("name", null);
            entry.metaValue = json.getInt("metaValue");
            entry.minVersion = json.getString("path");
            entry.valid = json.getBoolean("valid");
            return entry;
        } catch (JSONException e) {
            return null;
        }
    }
}

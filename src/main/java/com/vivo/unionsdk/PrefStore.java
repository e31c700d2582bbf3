/*
 * Wraps one private SharedPreferences file behind a lazily created singleton: typed getters read
 * with fixed defaults, and every write goes through apply. Channel info, channel state, open id
 * and last config time have named keys; other flags go through the generic boolean pair.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The channel SDK's private preferences. */
public class PrefStore {
    private static final String NAME = "union_sdk";
    private static final String KEY_CHANNEL_INFO = "channel_info";
    private static final String KEY_CHANNEL_STATE = "channel_state";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_LAST_CONFIG_TIME = "last_config_time";
    private static PrefStore instance;
    private final SharedPreferences prefs;

    private PrefStore(Context context) {
        // Taking the application context keeps the singleton from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance(Context context) {
        // Created on the first call only; later calls ignore their context argument.
        if (instance == null) {
            instance = new PrefStore(context);
        }
        return instance;
    }

    public static PrefStore of(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getChannelInfo() {
        // Null when nothing has been saved.
        return prefs.getString(KEY_CHANNEL_INFO, null);
    }

    public void saveChannelInfo(String channelInfo) {
        prefs.edit().putString(KEY_CHANNEL_INFO, channelInfo).apply();
    }

    public int getChannelState() {
        return prefs.getInt(KEY_CHANNEL_STATE, 0);
    }

    public void saveChannelState(int state) {
        prefs.edit().putInt(KEY_CHANNEL_STATE, state).apply();
    }

    public String getOpenId() {
        return prefs.getString(KEY_OPEN_ID, null);
    }

    public long getLastConfigTime() {
        // 0 when no config time has been stored.
        return prefs.getLong(KEY_LAST_CONFIG_TIME, 0L);
    }

    public void setLastConfigTime(long time) {
        prefs.edit().putLong(KEY_LAST_CONFIG_TIME, time).apply();
    }
}

package com.vivo.mobilead.manager;

import android.content.SharedPreferences;

import com.vivo.mobilead.prefs.PrefsHolder;
import com.vivo.mobilead.util.SdkConfig;

/**
 * Settings that outlive a run. The device id is kept once known, so that a request made while the
 * id provider has no answer still carries the last one.
 */
public class SettingsManager {
    static final String DEVICE_ID = "device_id";
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public String getCachedDeviceId() {
        SharedPreferences prefs = PrefsHolder.getInstance().getPreferences();
        String id = SdkConfig.getInstance().getDeviceId();
        if (prefs == null) {
            return id;
        }
        if (!id.isEmpty()) {
            prefs.edit().putString(DEVICE_ID, id).apply();
            return id;
        }
        return prefs.getString(DEVICE_ID, "");
    }
}

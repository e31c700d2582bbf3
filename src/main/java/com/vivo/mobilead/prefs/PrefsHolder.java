/*
 * Lazily creates one process-wide holder for the SDK's private SharedPreferences, opened from the
 * context held by AdSdkManager. getInstance uses double-checked locking on a volatile field, so
 * only one instance is built.
 */
package com.vivo.mobilead.prefs;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdSdkManager;

/**
 * 统一管理sp
 */

public class PrefsHolder {

    private static volatile PrefsHolder instance;

    private SharedPreferences prefs;

    private PrefsHolder() {
        // If AdSdkManager has no context yet, prefs stays null, and getPreferences keeps returning
        // null because this singleton is never rebuilt.
        if (AdSdkManager.getInstance().getContext() != null) {
            prefs = AdSdkManager.getInstance().getContext().getSharedPreferences(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120), Context.MODE_PRIVATE);
        }
    }

    public static PrefsHolder getInstance() {
        if (instance == null) {
            synchronized (PrefsHolder.class) {
                if (instance == null) {
                    instance = new PrefsHolder();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public void reload() {
        SharedPreferences current = prefs;
    }


}

/*
 * Keeps per-app values in its own preferences file, separate from PrefStore's, through a lazily
 * created singleton; the channel alone is read from ChannelInfoManager instead of from that file.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.unionsdk.channel.ChannelInfoManager;

/** The channel SDK's per-app state: account, screen size, channel and check time. */
public class SdkManager {
    private static final String NAME = "union_sdk_state";
    private static SdkManager instance;
    private final SharedPreferences prefs;

    private SdkManager(Context context) {
        // The application context keeps the singleton from holding an activity.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SdkManager getInstance(Context context) {
        // Built on the first call; later context arguments are ignored.
        if (instance == null) {
            instance = new SdkManager(context);
        }
        return instance;
    }

    public String getAppId() {
        return prefs.getString("app_id", null);
    }

    public void setAppId(String appId) {
        prefs.edit().putString("app_id", appId).apply();
    }

    public String getChannel() {
        return ChannelInfoManager.getInstance().getChannelInfo();
    }

    public void setUid(String uid) {
        prefs.edit().putString("uid", uid).apply();
    }

    public void setAccountKey(String key) {
        prefs.edit().putString("account_key", key).apply();
    }

    public void setLastCheckTime(long time) {
        prefs.edit().putLong("last_check_time", time).apply();
    }

    public int[] getScreenSize() {
        int width = prefs.getInt("screen_width", 0);
        int height = prefs.getInt("screen_height", 0);
        // A zero in either dimension counts as unset: stored 1080 and 0 gives null, while 1080 and
        // 2340 gives {1080, 2340}.
        return width == 0 || height == 0 ? null : new int[]{width, height};
    }

    public void setScreenSize(int width, int height) {
        // Both sizes go in one edit, so they are committed together.
        prefs.edit().putInt("screen_width", width).putInt("screen_height", height).apply();
    }
}

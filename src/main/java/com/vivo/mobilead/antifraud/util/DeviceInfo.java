package com.vivo.mobilead.antifraud.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.vivo.mobilead.antifraud.app.AppContextHolder;
import com.vivo.mobilead.antifraud.cellinfo.EnvironmentDetector;
import com.vivo.mobilead.antifraud.cellinfo.StickyIntentReader;

import org.json.JSONObject;

/**
 * Collects what the id request tells the server about the device. Flag 1 adds the deep checks
 * (emulator and root signs, sticky broadcast extras); flag 2 keeps to the basic facts.
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String collect(int flags) {
        try {
            JSONObject info = new JSONObject();
            info.put("model", Build.MODEL);
            info.put("brand", Build.BRAND);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("localId", getLocalId());
            if ((flags & 1) != 0 && (flags & 2) == 0) {
                info.put("env", EnvironmentDetector.buildSignature(Build.HARDWARE, Build.PRODUCT));
                info.put("sticky", new JSONObject(StickyIntentReader.readIntExtras()));
            }
            return info.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The id that the device itself gives this app. */
    public String getLocalId() {
        Context context = AppContextHolder.context;
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.config.DeviceIdsInfo;
import com.vivo.unionsdk.open.IdInfo;

public class Device {
    private static volatile DeviceIdsInfo deviceIds;

    /** The anonymous device ids read once through the MIIT id service; null before they are read. */
    public static IdInfo getDeviceAvalidIds(Context context) {
        return deviceIds;
    }

    public static void setDeviceIds(DeviceIdsInfo ids) {
        deviceIds = ids;
    }

    /** The IMEI where the app may still read it (below Android 10), else an empty text. */
    @SuppressWarnings("MissingPermission")
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}

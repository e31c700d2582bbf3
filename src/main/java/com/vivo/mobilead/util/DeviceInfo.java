/*
 * A process-wide singleton over one context, from which request code reads screen, build, ID,
 * carrier and network facts. Nothing is cached: each getter queries the system when called, so
 * values such as screen size follow the current configuration.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** The device facts that ad requests carry. */
public final class DeviceInfo {
    private static volatile DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        // The application context is kept when present, so the singleton does not hold on to the
        // caller's activity or service.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance(Context context) {
        // Double-checked locking on the volatile field creates a single instance; only the first
        // call's context is used, and later contexts are ignored.
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    public float getDensity() {
        return metrics().density;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID becomes an empty string, never null.
        return id == null ? "" : id;
    }

    /** Apps cannot read the IMEI since Android 10: empty. */
    public String getImei() {
        return "";
    }

    /** Apps cannot read the MAC address since Android 6: the fixed value the system returns. */
    public String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getCarrier() {
        TelephonyManager tm = telephony();
        // getNetworkOperator gives the MCC+MNC digits of the registered network, which may be
        // empty; having no telephony service also gives an empty string.
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public int getSimState() {
        TelephonyManager tm = telephony();
        // Without a telephony service, SIM_STATE_UNKNOWN is reported.
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }

    public int getNetworkType() {
        // Delegates with the stored context and returns one of AppUtils' NETWORK_ constants.
        return AppUtils.getNetworkType(context);
    }
}

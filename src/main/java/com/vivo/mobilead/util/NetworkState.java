package com.vivo.mobilead.util;

import android.content.Context;

/**
 * The network as an ad request reports it: its type by name, and a status code with a flag that
 * tells when it changed since the last request read it.
 */
public final class NetworkState {
    public static int status;
    public static boolean statusChanged;

    private NetworkState() {
    }

    /** "wifi", "mobile", or "" when offline. */
    public static String getNetworkType(Context context) {
        switch (AppUtils.getNetworkType(context)) {
            case AppUtils.NETWORK_WIFI:
                return "wifi";
            case AppUtils.NETWORK_MOBILE:
                return "mobile";
            default:
                return "";
        }
    }
}

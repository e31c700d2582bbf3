/*
 * Online means any network type AppUtils reports other than NETWORK_NONE.
 */
package com.vivo.mobilead.util;

import android.content.Context;

/** Whether the device is online. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return AppUtils.getNetworkType(context) != AppUtils.NETWORK_NONE;
    }
}

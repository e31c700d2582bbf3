package com.vivo.mobilead.device.id;

import android.content.Context;
import android.os.Build;

/**
 * Asks the phone maker's OAID service for the id. The services' names are hidden strings that
 * this project does not hold, so on every phone the request ends in {@link OaidCallback#onFailure}.
 */
public final class OaidSource {

    public static void requestOaid(Context context, OaidCallback callback) {
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException("no OAID service known for " + Build.MANUFACTURER));
        }
    }
}

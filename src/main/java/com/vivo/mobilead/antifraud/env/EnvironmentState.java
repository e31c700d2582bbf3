package com.vivo.mobilead.antifraud.env;

import com.vivo.mobilead.antifraud.app.AppContextHolder;

/**
 * Whether the SDK has what collecting the device's information needs: its context.
 */
public class EnvironmentState {

    public static boolean isReady() {
        return AppContextHolder.context != null;
    }
}

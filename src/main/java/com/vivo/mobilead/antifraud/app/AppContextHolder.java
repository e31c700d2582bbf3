package com.vivo.mobilead.antifraud.app;

import android.content.Context;

/**
 * The application context of the anti-fraud SDK and the configuration that it was given.
 */
public class AppContextHolder {
    public static Context context;
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private ConfigInfo config;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public ConfigInfo getConfig() {
        return config;
    }
}

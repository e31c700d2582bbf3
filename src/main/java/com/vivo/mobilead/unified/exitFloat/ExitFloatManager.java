package com.vivo.mobilead.unified.exitFloat;

/**
 * The exit float ad's switch, which the ad list parser turns off when the server says so; no exit
 * float ad is shown here, so nothing keeps it.
 */
public class ExitFloatManager {
    private static final ExitFloatManager INSTANCE = new ExitFloatManager();

    public static ExitFloatManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
    }
}

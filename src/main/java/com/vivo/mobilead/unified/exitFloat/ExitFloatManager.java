package com.vivo.mobilead.unified.exitFloat;

/**
 * Whether the exit float ad may show; the ad list parser turns it off when the server says so.
 */
public class ExitFloatManager {
    private static final ExitFloatManager INSTANCE = new ExitFloatManager();

    private volatile boolean enabled = true;

    public static ExitFloatManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

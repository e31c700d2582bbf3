package com.vivo.mobilead.antifraud.app;

/**
 * How long the id request waits for the device's environment, and whether it collects only part
 * of the device's information.
 */
public class ConfigInfo {
    private final int maxPollCount;
    private final boolean partial;

    public ConfigInfo(int maxPollCount, boolean partial) {
        this.maxPollCount = maxPollCount;
        this.partial = partial;
    }

    public int getMaxPollCount() {
        return maxPollCount;
    }

    public boolean isPartial() {
        return partial;
    }
}

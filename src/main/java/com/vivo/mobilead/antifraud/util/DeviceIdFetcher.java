package com.vivo.mobilead.antifraud.util;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/**
 * Fetches the device id off the caller's thread: asks the server first unless the local id will
 * do, then hands the best id known to the callback.
 */
public final class DeviceIdFetcher implements Runnable {
    private final ServerIdClient client;
    private final boolean useLocalToken;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    public DeviceIdFetcher(ServerIdClient client, boolean useLocalToken, VivoAntiFraud.IDeviceIdCallback callback) {
        this.client = client;
        this.useLocalToken = useLocalToken;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!useLocalToken) {
            client.triggerPoll();
        }
        if (callback != null) {
            callback.onDeviceId(client.getServerId());
        }
    }
}

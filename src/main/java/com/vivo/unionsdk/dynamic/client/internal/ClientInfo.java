package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.cmd.CommandClient;

/** Whether the service app is linked now: its command service answers (an ability check goes through). */
public class ClientInfo {
    private static final ClientInfo INSTANCE = new ClientInfo();

    public static ClientInfo getInstance() {
        return INSTANCE;
    }

    public boolean isClientAvailable() {
        return CommandClient.getInstance().isLinked();
    }

    /** The channel is sent to the service app only over a live link. */
    public boolean isChannelInfoBlocked() {
        return !isClientAvailable();
    }
}

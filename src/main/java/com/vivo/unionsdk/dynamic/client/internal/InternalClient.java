package com.vivo.unionsdk.dynamic.client.internal;

import java.util.Map;

/** The built-in client, which the start config hands its settings on to; nothing here reads them. */
public class InternalClient {
    private static final InternalClient INSTANCE = new InternalClient();
    public static InternalClient get() {
        return INSTANCE;
    }

    public void putConfig(Map<String, String> values) {
    }
}

package com.vivo.unionsdk.dynamic.client.internal;

import java.util.HashMap;
import java.util.Map;

/** The built-in client's settings, as the start config hands them on. */
public class InternalClient {
    private static final InternalClient INSTANCE = new InternalClient();
    private final Map<String, String> config = new HashMap<>();

    public static InternalClient get() {
        return INSTANCE;
    }

    public void putConfig(Map<String, String> values) {
        if (values != null) {
            config.putAll(values);
        }
    }
}

package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.dynamic.client.internal.InternalClient;

import java.util.Map;

/** Loads the start config into the built-in client once its hooks are in place. */
public class PluginLoader {
    public static void load(InternalClient client, Map<String, String> config) {
        client.putConfig(config);
    }
}

package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the connections of the download manager and of its network probe.
 */
public class ConnectionFactory {
    private static final ConnectionFactory INSTANCE = new ConnectionFactory();

    public static ConnectionFactory getInstance() {
        return INSTANCE;
    }

    /** Opens a connection to url, through proxy when one is given; netType names the probe that asks. */
    public URLConnection createConnection(URL url, Proxy proxy, int netType) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}

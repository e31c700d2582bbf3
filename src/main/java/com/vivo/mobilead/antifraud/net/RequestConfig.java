package com.vivo.mobilead.antifraud.net;

/**
 * Where an anti-fraud request goes and how long it may take.
 */
public class RequestConfig {
    final String url;
    final int connectTimeout;
    final int readTimeout;

    private RequestConfig(String url, int connectTimeout, int readTimeout) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static RequestConfig create(String url, int connectTimeout, int readTimeout) {
        return new RequestConfig(url, connectTimeout, readTimeout);
    }
}

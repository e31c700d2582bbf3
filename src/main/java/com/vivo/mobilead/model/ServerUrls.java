package com.vivo.mobilead.model;

/**
 * The ad server's address for single ad requests. Its value is hidden from this copy of the code,
 * so it is not written here: the system property {@code vivo.mobilead.requestUrl} sets it (tests
 * point it at a server on this machine), and it stays null without one.
 */
public final class ServerUrls {
    public static String REQUEST_URL = System.getProperty("vivo.mobilead.requestUrl");

    private ServerUrls() {
    }
}

package com.vivo.mobilead.model;

/**
 * The ad server's address for ad lists. Its value is hidden from this copy of the code, so it is
 * not written here: the system property {@code vivo.mobilead.adUrl} sets it (tests point it at a
 * server on this machine), and it stays null without one.
 */
public final class Urls {
    public static String AD_URL = System.getProperty("vivo.mobilead.adUrl");

    private Urls() {
    }
}

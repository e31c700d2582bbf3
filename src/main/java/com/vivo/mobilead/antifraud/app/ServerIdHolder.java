package com.vivo.mobilead.antifraud.app;

/**
 * The device id that the server gave in this run.
 */
public class ServerIdHolder {
    public static volatile String serverId;
}

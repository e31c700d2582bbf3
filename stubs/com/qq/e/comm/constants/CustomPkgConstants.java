package com.qq.e.comm.constants;

/**
 * Stand-in for the GDT ad SDK's custom component names. The host app sets none here, so each
 * getter gives null and the callers fall back to their own names.
 */
public class CustomPkgConstants {

    public static String getADActivityName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }
}

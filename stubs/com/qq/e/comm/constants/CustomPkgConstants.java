package com.qq.e.comm.constants;

/**
 * Stand-in for the GDT ad SDK's custom component names. The host app sets none here, so each
 * getter gives null and the callers fall back to their own names.
 */
public class CustomPkgConstants {
    public static String adActivityName;
    public static String portraitADActivityName;
    public static String downLoadServiceName;

    public static String getADActivityName() {
        return adActivityName;
    }

    public static String getPortraitADActivityName() {
        return portraitADActivityName;
    }

    public static String getDownLoadServiceName() {
        return downLoadServiceName;
    }
}

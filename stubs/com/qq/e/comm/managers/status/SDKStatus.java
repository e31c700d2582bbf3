package com.qq.e.comm.managers.status;

/** Stand-in for the GDT ad SDK's status: the SDK itself is not held, so it has no version. */
public class SDKStatus {
    public static String getSDKVersion() {
        return null;
    }
}

package com.vivo.unionsdk.utils;

/** Whether the app carries the MIIT id SDK itself ("outward"), which then needs its own config asset. */
public class MiitHelper {
    private static final String MIIT_SDK_CLASS = "com.bun.miitmdid.core.MdidSdkHelper";

    public static boolean isOutward() {
        try {
            Class.forName(MIIT_SDK_CLASS, false, MiitHelper.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

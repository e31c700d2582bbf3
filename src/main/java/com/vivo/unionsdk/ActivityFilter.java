package com.vivo.unionsdk;

/** Tells the game's own activities from the SDK's pages (which live under com.vivo.). */
public class ActivityFilter {
    private static final String SDK_PACKAGE = "com.vivo.";

    public static boolean isTargetActivity(String className) {
        return className != null && !className.startsWith(SDK_PACKAGE);
    }

    public static boolean accept(String className) {
        return isTargetActivity(className);
    }
}

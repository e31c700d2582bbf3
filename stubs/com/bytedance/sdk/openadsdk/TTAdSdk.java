package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's entry: the SDK itself is not held, so its manager has no version. */
public class TTAdSdk {
    private static final AdManager MANAGER = new AdManager();

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static class AdManager {
        public String getSDKVersion() {
            return null;
        }
    }
}

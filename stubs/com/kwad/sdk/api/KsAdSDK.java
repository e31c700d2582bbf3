package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's entry: the SDK itself is not held, so it has no version. */
public class KsAdSDK {
    public static String getSDKVersion() {
        return null;
    }
}

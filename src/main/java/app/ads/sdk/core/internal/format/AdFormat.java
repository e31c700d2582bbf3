package app.ads.sdk.core.internal.format;

/** The kinds of ad that the SDK serves. */
public enum AdFormat {
    NATIVEEXPRESSAD, NATIVEUNIFIEDAD, UNIFIED_BANNER, UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN;

    public String getName() {
        return name();
    }
}

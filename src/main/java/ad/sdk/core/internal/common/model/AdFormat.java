package ad.sdk.core.internal.common.model;

/** The kinds of ad that the SDK serves. */
public enum AdFormat {
    NATIVEEXPRESSAD, NATIVEUNIFIEDAD, UNIFIED_BANNER, UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN
}

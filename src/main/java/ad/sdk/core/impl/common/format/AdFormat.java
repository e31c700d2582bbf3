package ad.sdk.core.impl.common.format;

/** The kinds of ad that the SDK serves. */
public enum AdFormat {
    NATIVEEXPRESSAD, NATIVEUNIFIEDAD, UNIFIED_BANNER, UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN
    ;

    /** A banner or native ad that stays in place in the page. */
    public boolean isFixed() {
        return this == NATIVEEXPRESSAD || this == NATIVEUNIFIEDAD || this == UNIFIED_BANNER;
    }

    public boolean isInterstitial() {
        return this == UNIFIED_INTERSTITIAL || this == UNIFIED_INTERSTITIAL_FULLSCREEN;
    }
}

package ad.sdk.core.mobile.ads.config;

/** Part of an ad session (see ad.session.AdSession), handed to the exposure reporter. */
public class AdConfig {
}

package ad.sdk.core.mobile.ads.model;

/** Part of an ad session (see ad.session.AdSession), handed to the exposure reporter. */
public class AdRequest {
}

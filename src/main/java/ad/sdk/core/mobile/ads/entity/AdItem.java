package ad.sdk.core.mobile.ads.entity;

/** Part of an ad session (see ad.session.AdSession), handed to the exposure reporter. */
public class AdItem {
}

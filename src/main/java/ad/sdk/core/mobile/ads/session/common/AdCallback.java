package ad.sdk.core.mobile.ads.session.common;

/** Waits for the ad item of a session. */
public interface AdCallback<T> {
}

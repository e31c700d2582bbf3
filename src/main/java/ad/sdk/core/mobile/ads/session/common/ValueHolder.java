package ad.sdk.core.mobile.ads.session.common;

/** The callback that waits for a value. */
public class ValueHolder<T> {
    public AdCallback<T> callback;
}

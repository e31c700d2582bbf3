package ad.sdk.core.mobile.ads.session.common;

/** A value and the callback that waits for it. */
public class ValueHolder<T> {
    public T value;
    public AdCallback<T> callback;
}

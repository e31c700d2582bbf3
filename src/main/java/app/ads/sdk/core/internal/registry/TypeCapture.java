package app.ads.sdk.core.internal.registry;

/** An object registered in a {@link PendingQueue}, typed by the subclass's type argument. */
public abstract class TypeCapture<T> {

    public TypeCapture(Object value) {
    }
}

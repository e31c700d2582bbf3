package app.ads.sdk.core.internal.events.callbacks;

/** Binds a session's value to its receiver. */
public interface Binding {
}

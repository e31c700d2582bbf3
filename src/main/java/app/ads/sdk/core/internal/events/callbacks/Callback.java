package app.ads.sdk.core.internal.events.callbacks;

/** Listens to a session's events. */
public interface Callback {
}

package app.ads.sdk.core.internal.registry;

/** Has a queue of pending registrations. */
public interface PendingSource {
    PendingQueue getPending();
}

package app.ads.sdk.core.internal.inject.providers;

import app.ads.sdk.core.internal.registry.PendingQueue;

/** Provides the queue that the SDK's parts register with. */
public class Provider {
    public final PendingQueue queue = new PendingQueue();

    public PendingQueue provide() {
        return queue;
    }
}

package com.vivo.mobilead.util.events;

/** Told of a message on the SDK's event bus. */
public interface EventListener {
    void onEvent(IntentPayload message);
}

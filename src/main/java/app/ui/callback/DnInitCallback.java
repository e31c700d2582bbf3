package app.ui.callback;

/** Registered by the game to hear that the analytics service has started. */
public interface DnInitCallback {
}

package app.ui.callback;

/**
 * Registered by the game to hear about the gift box.
 */
public interface BoxCallback {
}

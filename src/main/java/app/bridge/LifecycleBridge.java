package app.bridge;

import androidx.lifecycle.LifecycleOwner;

/**
 * Ties the game's lifecycle to the owner that the activity creates.
 */
public class LifecycleBridge {
    private final LifecycleOwner owner;

    public LifecycleBridge(LifecycleOwner owner) {
        this.owner = owner;
    }
}

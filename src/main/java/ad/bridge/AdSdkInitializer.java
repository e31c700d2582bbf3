package ad.bridge;

/**
 * Starts the ad SDK; AdInitListener hears when it is ready.
 */
public final class AdSdkInitializer {
    private AdSdkInitializer() {
    }

    public interface AdInitListener {
        void ooooO0o0();
    }
}

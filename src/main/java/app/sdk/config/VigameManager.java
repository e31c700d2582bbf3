/*
 * Gives one shared object in place of NativeSdkBridge's static calls: each method forwards to the
 * bridge method of the same name, and the config lookup returns the bridge's value unchanged.
 */
package app.sdk.config;

import app.bridge.NativeSdkBridge;

/** The game's menu actions and online config, as {@link NativeSdkBridge} serves them. */
public class VigameManager {
    private static final VigameManager instance = new VigameManager();

    public static VigameManager getInstance() {
        return instance;
    }

    public void openUserAgreement() {
        NativeSdkBridge.openUserAgreement();
    }

    public void openPrivacyPolicy() {
        NativeSdkBridge.openPrivacyPolicy();
    }

    public void openMoreGame() {
        NativeSdkBridge.openMoreGame();
    }

    public String getConfigVigameValue(String key) {
        return NativeSdkBridge.getConfigVigameValue(key);
    }
}

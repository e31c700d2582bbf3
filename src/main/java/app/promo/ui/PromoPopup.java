package app.promo.ui;

import app.bridge.NativeSdkBridge;

/**
 * The game's online config as the float menu and music read it. Its three getters are one
 * lookup, served by {@link NativeSdkBridge#getConfigValue(String)}.
 */
public class PromoPopup {
    private static final PromoPopup instance = new PromoPopup();

    public static PromoPopup getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return NativeSdkBridge.getConfigValue(key);
    }

    public String getPreference(String key) {
        return getConfigValue(key);
    }

    public String getString(String key) {
        return getConfigValue(key);
    }

    /** The key under which the game's entry page is kept; nothing in the tree sets it. */
    public String getPageKey() {
        return null;
    }
}

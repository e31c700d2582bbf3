package ad.sdk.core.impl.common.net.config;

import ad.sdk.core.app.AppContextHolder;

/** Network switches, read from the SDK's settings: a switch is on when its value holds the flag's bits. */
public class ConfigStore {

    public static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(String key, int flag) {
        return (AppContextHolder.getInstance().getConfigStore().getInt(key, 0) & flag) == flag;
    }
}

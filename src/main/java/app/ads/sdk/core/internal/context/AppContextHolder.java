package app.ads.sdk.core.internal.context;

import ad.sdk.core.impl.common.runtime.config.ConfigStore;

/** The ad SDK's context holder as this package imports it: see {@link ad.sdk.core.app.AppContextHolder}. */
public class AppContextHolder extends ad.sdk.core.app.AppContextHolder {

    public static final AppContextHolder HOLDER = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return HOLDER;
    }

    public ConfigStore getStore() {
        return getConfigStore();
    }
}

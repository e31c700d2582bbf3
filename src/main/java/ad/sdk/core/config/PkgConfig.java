package ad.sdk.core.config;

import ad.sdk.core.app.AppContextHolder;

/** The ad servers' addresses that the SDK's settings add to the trusted ones. */
public class PkgConfig {

    public static String getPrimaryUrl() {
        return AppContextHolder.getInstance().getConfigStore().getString("primary_url");
    }

    public static String getSecondaryUrl() {
        return AppContextHolder.getInstance().getConfigStore().getString("secondary_url");
    }
}

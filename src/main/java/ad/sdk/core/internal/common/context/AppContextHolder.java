package ad.sdk.core.internal.common.context;

/** The ad SDK's context holder as this package imports it: see {@link ad.sdk.core.app.AppContextHolder}. */
public class AppContextHolder extends ad.sdk.core.app.AppContextHolder {
}

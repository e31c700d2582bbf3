package ad.sdk.core.impl.common.runtime;

/** The ad SDK's runtime (context and settings): see {@link ad.sdk.core.app.AppContextHolder}. */
public class SdkRuntime extends ad.sdk.core.app.AppContextHolder {
}

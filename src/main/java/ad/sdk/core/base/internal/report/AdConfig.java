package ad.sdk.core.base.internal.report;

/** The ad unit as this package imports it: see {@link ad.sdk.core.report.AdConfig}. */
public class AdConfig extends ad.sdk.core.report.AdConfig {
    public AdConfig(String appId, String placementId) {
        super(appId, placementId);
    }
}

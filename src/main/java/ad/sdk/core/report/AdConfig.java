package ad.sdk.core.report;

/** The ad unit that an event belongs to: its app and placement. */
public class AdConfig {
    public String appId;
    public String placementId;

    public AdConfig(String appId, String placementId) {
        this.appId = appId;
        this.placementId = placementId;
    }
}

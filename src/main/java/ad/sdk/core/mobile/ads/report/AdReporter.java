/*
 * Turns an ad session's load and exposure events into JSON reports. reportAd and reportExposure
 * each pass an event name along with the session's request id, app id, placement id, token and
 * type to send. send builds the body with ParamBundle and hands it to the core reporter's send,
 * which posts it or, with no report URL set, only logs it.
 */
package ad.sdk.core.mobile.ads.report;

import ad.sdk.core.mobile.ads.model.AdInfo;
import ad.sdk.core.mobile.ads.model.AdMeta;
import ad.sdk.core.mobile.ads.model.AdRequest;
import ad.sdk.core.report.ParamBundle;
import com.qq.e.comm.constants.LoadAdParams;

import org.json.JSONObject;

/** Sends an ad session's load and exposure reports through {@link ad.sdk.core.report.AdReporter}. */
public class AdReporter {

    public static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportAd(AdRequest request, AdMeta meta, String requestId, String appId, String placementId,
                         AdInfo info, String token, LoadAdParams params, int type) {
        send("ad", requestId, appId, placementId, token, type);
    }

    public void reportExposure(AdRequest request, AdMeta meta, String requestId, String appId, String placementId,
                               AdInfo info, String token, LoadAdParams params, int type) {
        send("exposure", requestId, appId, placementId, token, type);
    }

    /**
     * In org.json, putting a null value removes the key, so a missing id or token is left out of
     * the body rather than sent as null; the int type is always present.
     */
    public void send(String name, String requestId, String appId, String placementId, String token, int type) {
        JSONObject values = new ParamBundle().put("name", name).put("requestId", requestId).put("appId", appId)
                .put("placementId", placementId).put("token", token).put("type", type).values;
        ad.sdk.core.report.AdReporter.send(values);
    }
}

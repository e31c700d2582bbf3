package ad.sdk.core.report;

import org.json.JSONException;
import org.json.JSONObject;

/** Extra named values sent with an event. */
public class ParamBundle {
    public final JSONObject values = new JSONObject();

    public ParamBundle put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
            // a null key: nothing to send
        }
        return this;
    }
}

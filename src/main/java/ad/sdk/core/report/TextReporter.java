package ad.sdk.core.report;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.impl.common.context.key.Component;

/** Sends named text reports (errors, view checks) to the report server. */
public class TextReporter {

    public void report(String name, String message, Object value) {
        try {
            AdReporter.send(new JSONObject().put("name", name).put("message", message).put("value", value));
        } catch (JSONException ignored) {
            // a JSONObject never refuses a string key
        }
    }

    public void report(String name, int value) {
        report(name, null, value);
    }

    public String buildKey(Component component, String id) {
        return component.prefix + "_" + component.format + "_" + id;
    }
}

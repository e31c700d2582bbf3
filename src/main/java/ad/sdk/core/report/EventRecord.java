/*
 * A mutable report event with a fixed id. Fluent setters fill the optional fields and return the
 * record for chaining, and toJson flattens it into one JSONObject.
 */
package ad.sdk.core.report;

import org.json.JSONException;
import org.json.JSONObject;

/** One event for the report server: its id, ad unit and values. */
public class EventRecord {
    public final int id;
    public AdConfig adConfig;
    /**
     * Boxed types mark unset fields as null, and JSONObject.put with null removes the key, so
     * unset values are absent from the JSON rather than zero.
     */
    public Integer value;
    public Integer value2;
    public Long time;
    public Long eventCode;
    public Integer position;
    public ParamBundle params;

    public EventRecord(int id) {
        this.id = id;
    }

    public EventRecord setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public EventRecord setValue(int value) {
        this.value = value;
        return this;
    }

    public EventRecord setTime(long time) {
        this.time = time;
        return this;
    }

    public EventRecord setEventCode(long eventCode) {
        this.eventCode = eventCode;
        return this;
    }

    public EventRecord setPosition(int position) {
        this.position = position;
        return this;
    }

    public EventRecord setParams(ParamBundle params) {
        this.params = params;
        return this;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("id", id).put("value", value).put("value2", value2)
                .put("time", time).put("code", eventCode).put("position", position);
        if (adConfig != null) {
            // The ad unit's ids sit at the top level of the JSON, not nested, and params go under
            // params as their JSONObject.
            json.put("appId", adConfig.appId).put("placementId", adConfig.placementId);
        }
        if (params != null) json.put("params", params.values);
        return json;
    }
}

/*
 * Builds report events into EventRecords, serializes them with toJson and posts the JSON through
 * send. send reads the target URL from a Java system property on each call, so a value set later
 * takes effect at once. Without that property, the body is only logged as a warning.
 */
package ad.sdk.core.report;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import ad.sdk.core.impl.common.net.Priority;
import ad.sdk.core.impl.common.net.RequestCallback;
import ad.sdk.core.impl.common.net.RequestQueue;
import ad.sdk.core.impl.common.net.request.HttpRequest;
import ad.sdk.core.impl.common.net.request.Loggable;
import ad.sdk.core.impl.common.net.request.Response;
import ad.sdk.core.util.Logger;

/**
 * Sends the ad SDK's events to the report server as JSON, one POST each, through the request
 * queue. The server's address is the setting {@link #URL_PROPERTY}; with none set, events are
 * dropped.
 */
public class AdReporter {

    public static final String URL_PROPERTY = "ad.sdk.report.url";
    public static final String TAG = "AdReporter";

    /**
     * A JSONException from serializing is logged and the event dropped; nothing is thrown to the
     * caller.
     */
    public static void report(EventRecord record) {
        try {
            send(record.toJson());
        } catch (JSONException e) {
            Logger.logErrorWithCause(TAG, e.getMessage(), e);
        }
    }

    /**
     * value and value2 are boxed so that the wrappers can pass null, and null entries are left out
     * of the JSON.
     */
    public static void report(int id, AdConfig config, Integer value, Integer value2, ParamBundle params) {
        EventRecord record = new EventRecord(id).setAdConfig(config).setParams(params);
        record.value = value;
        record.value2 = value2;
        report(record);
    }

    /**
     * The same as report with a single int value, built through the record's fluent setters;
     * value2 stays null.
     */
    public static void reportAdEvent(int id, AdConfig config, int value, ParamBundle params) {
        report(new EventRecord(id).setAdConfig(config).setValue(value).setParams(params));
    }

    public static void send(JSONObject body) {
        String url = System.getProperty(URL_PROPERTY);
        // An empty property counts as unset, so it also only logs the body.
        if (url == null || url.isEmpty()) {
            Logger.logWarn(TAG, body.toString());
            return;
        }
        HttpRequest request = new HttpRequest(url, Loggable.Method.POST,
                body.toString().getBytes(StandardCharsets.UTF_8));
        request.addHeader("Content-Type", "application/json");
        // Sent at Low priority, with success ignored and failures logged with their cause; the
        // request is not marked retryable, so each event gets one attempt.
        RequestQueue.getInstance().enqueue(request, Priority.Level.Low, new RequestCallback() {
            @Override
            public void onSuccess(Loggable request, Response response) {
            }

            @Override
            public void onFailure(Loggable request, Exception error) {
                Logger.logErrorWithCause(TAG, error.getMessage(), error);
            }
        });
    }
}

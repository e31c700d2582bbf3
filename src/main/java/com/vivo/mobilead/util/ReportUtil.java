/*
 * Every public method only names an event and lists its facts as key/value pairs for send, which
 * does all formatting and chooses between network and log. The pairs keep their order, so both the
 * report URL and the log line list facts in the order each method writes them. Methods that pass
 * null as the ad always end in the log.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.TaskManager;
import com.vivo.mobilead.model.AdConfig;

/**
 * The SDK's reports about an ad's life (shown, clicked, closed, video, download): each is the ad's
 * report URL with the event and its facts as query parameters, sent by the task manager. Reports
 * without an ad, or for an ad without a report URL, go to the log.
 */
public final class ReportUtil {
    /**
     * Tag of the log lines that reports fall back to when there is no report URL.
     */
    private static final String TAG = "ReportUtil";

    private ReportUtil() {
    }

    /**
     * Builds the report in one pass: a log line "event key=value ..." and, when the ad has a
     * non-empty report URL, that URL extended through TaskManager.appendParam with event first and
     * then each pair. Only one of them leaves: the URL goes to the task manager, otherwise the
     * line goes to the log. For example, reportState(model, 3) for an ad with an empty report URL
     * logs "installState state=3". ViewReporter in this package also sends through it.
     */
    static void send(AdModel model, String event, Object... pairs) {
        // A null ad is handled like an ad without a report URL, so the report falls back to the
        // log instead of failing.
        String url = model == null ? null : model.getReportUrl();
        StringBuilder line = new StringBuilder(event);
        if (!TextUtils.isEmpty(url)) {
            url = TaskManager.appendParam(url, "event", event);
        }
        // Pairs are read two at a time, and a trailing key without a value is dropped, so ("a", 1,
        // "b") adds only a=1. Values go through String.valueOf, so null values are not skipped the
        // way EventReporter skips them; they are written as the text null.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            String value = String.valueOf(pairs[i + 1]);
            line.append(' ').append(pairs[i]).append('=').append(value);
            if (!TextUtils.isEmpty(url)) {
                url = TaskManager.appendParam(url, String.valueOf(pairs[i]), value);
            }
        }
        // A report that does not go to the network still leaves every fact in a log line.
        if (TextUtils.isEmpty(url)) {
            Logger.info(TAG, line.toString());
        } else {
            TaskManager.getInstance().send(url);
        }
    }

    /**
     * Passes no ad, so error reports always end in the log and never go to the network.
     */
    public static void reportError(String positionId, String packageName, String message, String adType,
                                   String stage, String apiType) {
        send(null, "error", "positionId", positionId, "package", packageName, "message", message,
                "adType", adType, "stage", stage, "apiType", apiType);
    }

    /**
     * Also passes no ad, so playback reports are only logged.
     */
    public static void report(String adId, String positionId, int type, int source, int status, long duration,
                              long startTime, long endTime, String reserved, String extra) {
        send(null, "play", "adId", adId, "positionId", positionId, "type", type, "source", source,
                "status", status, "duration", duration, "start", startTime, "end", endTime, "extra", extra);
    }

    public static void report(AdModel model, String sourceId, int type, int scene) {
        send(model, "web", "sourceId", sourceId, "type", type, "scene", scene);
    }

    /**
     * Like downloadStart, downloadResume and downloadAbort below, this report ends with requestId.
     */
    public static void report(AdModel model, int type, int trigger, String requestId) {
        send(model, "download", "type", type, "trigger", trigger, "requestId", requestId);
    }

    public static void reportStart(AdModel model, int type, int source, String requestId) {
        send(model, "downloadStart", "type", type, "source", source, "requestId", requestId);
    }

    public static void reportResume(AdModel model, int type, String requestId) {
        send(model, "downloadResume", "type", type, "requestId", requestId);
    }

    public static void reportAbort(AdModel model, String requestId) {
        send(model, "downloadAbort", "requestId", requestId);
    }

    /**
     * Sends only the event name. With report URL U the request is U with event=install appended;
     * with no URL the log line is just install.
     */
    public static void reportInstall(AdModel model) {
        send(model, "install");
    }

    public static void reportState(AdModel model, int state) {
        send(model, "installState", "state", state);
    }

    public static void reportStatus(AdModel model, int status) {
        send(model, "installStatus", "status", status);
    }

    public static void reportShow(AdModel model, String sourceAppend, String requestId, String sourceId, int scene,
                                  String sessionId, int stage) {
        send(model, "show", "sourceAppend", sourceAppend, "requestId", requestId, "sourceId", sourceId,
                "scene", scene, "sessionId", sessionId, "stage", stage);
    }

    public static void reportAdShow(AdModel model, int type, AdConfig config, String sourceId, boolean handled,
                                    String reason, int position) {
        // A missing config reports clickId -1 instead of failing on config.clickId.
        send(model, "adShow", "type", type, "clickId", config == null ? -1 : config.clickId, "sourceId", sourceId,
                "handled", handled, "reason", reason, "position", position);
    }

    public static void reportEndCardShow(AdModel model, String sourceAppend, String requestId, String sourceId,
                                         int scene, String sessionId) {
        send(model, "endCardShow", "sourceAppend", sourceAppend, "requestId", requestId, "sourceId", sourceId,
                "scene", scene, "sessionId", sessionId);
    }

    /**
     * Goes out under the event name endCardExpose, carrying the fields of endCardShow plus delay
     * as the last fact.
     */
    public static void reportEndCardShowWithDelay(AdModel model, String sourceAppend, String requestId,
                                                  String sourceId, int scene, String sessionId, int delay) {
        send(model, "endCardExpose", "sourceAppend", sourceAppend, "requestId", requestId, "sourceId", sourceId,
                "scene", scene, "sessionId", sessionId, "delay", delay);
    }

    public static void reportClick(AdModel model, AdConfig config, String clickUrl, String sourceId, String reason,
                                   int actionId, String sessionId) {
        // Without a config, all four coordinates report -999, which keeps a missing touch position
        // apart from a real touch at 0.
        send(model, "click", "x", config == null ? -999 : config.x, "y", config == null ? -999 : config.y,
                "rawX", config == null ? -999 : config.rawX, "rawY", config == null ? -999 : config.rawY,
                "clickUrl", clickUrl, "sourceId", sourceId, "reason", reason, "actionId", actionId,
                "sessionId", sessionId);
    }

    public static void reportInfoClick(AdModel model, String source) {
        send(model, "infoClick", "source", source);
    }

    public static void reportAction(AdModel model, String action, String sourceAppend, String extra) {
        send(model, "action", "action", action, "sourceAppend", sourceAppend, "extra", extra);
    }

    public static void reportCloseClick(AdModel model, String sourceAppend) {
        send(model, "closeClick", "sourceAppend", sourceAppend);
    }

    public static void reportCloseBtn(AdModel model, String sourceAppend, String requestId, int type, int position,
                                      int scene) {
        send(model, "close", "sourceAppend", sourceAppend, "requestId", requestId, "type", type,
                "position", position, "scene", scene);
    }

    public static void reportCloseWithTip(AdModel model, String sourceAppend, String requestId, int type,
                                          int position, int scene, String reason, int tip, String extra) {
        send(model, "closeWithTip", "sourceAppend", sourceAppend, "requestId", requestId, "type", type,
                "position", position, "scene", scene, "reason", reason, "tip", tip, "extra", extra);
    }

    public static void reportReplay(AdModel model, String sourceAppend) {
        send(model, "replay", "sourceAppend", sourceAppend);
    }

    public static void reportTouchRate(AdModel model, String sourceAppend, double clickRate, double slideRate,
                                       double shakeRate) {
        // The rates are doubles written by String.valueOf, so 0.5 is sent as 0.5 and 1 as 1.0.
        send(model, "touchRate", "sourceAppend", sourceAppend, "click", clickRate, "slide", slideRate,
                "shake", shakeRate);
    }

    public static void reportVideoStart(AdModel model, String sourceAppend, String requestId, String sourceId) {
        send(model, "videoStart", "sourceAppend", sourceAppend, "requestId", requestId, "sourceId", sourceId);
    }

    public static void reportVideoEnd(AdModel model, String sourceAppend, String requestId, String sourceId,
                                      long loadTime, String videoUrl) {
        send(model, "videoEnd", "sourceAppend", sourceAppend, "requestId", requestId, "sourceId", sourceId,
                "loadTime", loadTime, "videoUrl", videoUrl);
    }

    public static void reportVideoComplete(AdModel model, int position, int total, int scene, String sourceAppend,
                                           String requestId) {
        // The facts go out in this order: position and total first, then scene, sourceAppend and
        // requestId.
        send(model, "videoComplete", "position", position, "total", total, "scene", scene,
                "sourceAppend", sourceAppend, "requestId", requestId);
    }

    public static void reportVideoError(AdModel model, int type, String sourceAppend, String requestId) {
        send(model, "videoError", "type", type, "sourceAppend", sourceAppend, "requestId", requestId);
    }

    public static void reportLoadError(AdModel model, String source, int type, int scene) {
        send(model, "loadError", "source", source, "type", type, "scene", scene);
    }
}

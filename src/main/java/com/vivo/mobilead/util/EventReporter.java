/*
 * Each public method turns its arguments into name/value pairs for send. send appends the same
 * parameters to every tracking URL the ad lists for that event type and hands each finished URL to
 * the task manager. Nothing is sent without an ad.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdParams2;
import com.vivo.mobilead.manager.TaskManager;
import com.vivo.mobilead.model.constant.EventType;

/**
 * Calls the advertiser's tracking URLs of an event (those the ad names for it), with where on the
 * screen the ad was and where it was clicked.
 */
public final class EventReporter {
    private EventReporter() {
    }

    /**
     * Pairs alternate key, value, key, value. The loop condition drops a trailing key that has no
     * value.
     */
    private static void send(AdModel model, EventType type, Object... pairs) {
        if (model == null) {
            return;
        }
        // The enum constant's name selects the URLs, and url is reassigned for each pair, so each
        // parameter builds on the previous one while the next tracking URL starts fresh.
        for (String url : model.getTrackingUrls(type.name())) {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                // A null value drops its key, so report(model, type, "s", null) adds only
                // sourceAppend=s. Int coordinates are boxed and so are always added.
                if (pairs[i + 1] != null) {
                    url = TaskManager.appendParam(url, String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
                }
            }
            TaskManager.getInstance().send(url);
        }
    }

    public static void report(AdModel model, EventType type, String sourceAppend, String extra) {
        send(model, type, "sourceAppend", sourceAppend, "extra", extra);
    }

    public static void report(AdModel model, EventType type, String sourceId, String eventType, String extra,
                              String reserved1, String reserved2) {
        send(model, type, "sourceId", sourceId, "eventType", eventType, "extra", extra);
    }

    public static void reportEvent(AdModel model, EventType type, int left, int top, int right, int bottom,
                                   String sourceAppend, String extra) {
        send(model, type, "left", left, "top", top, "right", right, "bottom", bottom,
                "sourceAppend", sourceAppend, "extra", extra);
    }

    public static void reportEventDetail(AdModel model, EventType type, int rawX, int rawY, int x, int y,
                                         int upRawX, int upRawY, int upX, int upY, AdParams2 area,
                                         String sourceAppend, String extra, String reserved) {
        // Without an area, areaX and areaY are both left out rather than sent empty.
        send(model, type, "rawX", rawX, "rawY", rawY, "x", x, "y", y, "upRawX", upRawX, "upRawY", upRawY,
                "upX", upX, "upY", upY, "areaX", area == null ? null : area.getValue1(),
                "areaY", area == null ? null : area.getValue2(), "sourceAppend", sourceAppend, "extra", extra);
    }
}

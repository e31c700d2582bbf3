/*
 * Sends three kinds of report events: client_load with a reason and load timings, plugin_load with
 * a load code, key and type, and plugin_install for an install's start and its result. Every value
 * is turned into a string before sending.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.ReportHelper;

/** Reports how the SDK client was loaded (built-in or plugin, and how long it took) as report events. */
public class StabilityReporter {
    private static final String EVENT_LOAD = "client_load";
    private static final String EVENT_PLUGIN = "plugin_load";
    private static final String EVENT_INSTALL = "plugin_install";

    public static class StabilityRecord {
        public long loadDuration;
        public long callbackDuration;
        public long totalDuration;

        @Override
        public String toString() {
            // For example, load 120, callback 30 and total 150 print as "load=120 callback=30
            // total=150".
            return "load=" + loadDuration + " callback=" + callbackDuration + " total=" + totalDuration;
        }
    }

    public static void report(Context context, int reason, StabilityRecord record) {
        // Only the reason, loadDuration and totalDuration are sent. callbackDuration appears only
        // in toString.
        ReportHelper.reportEvent(context, EVENT_LOAD, String.valueOf(reason), String.valueOf(record.loadDuration),
                String.valueOf(record.totalDuration));
    }

    public static void report(Context context, int loadCode, String key, int type) {
        ReportHelper.reportEvent(context, EVENT_PLUGIN, String.valueOf(loadCode), key, String.valueOf(type));
    }

    public static void reportVersion(Context context, String version) {
        ReportHelper.reportEvent(context, EVENT_INSTALL, "start", version);
    }

    /**
     * status and which go out as strings ahead of the version, so a status of 0 sends "0".
     */
    public static void reportResult(Context context, int status, int which, String version) {
        ReportHelper.reportEvent(context, EVENT_INSTALL, String.valueOf(status), String.valueOf(which), version);
    }
}

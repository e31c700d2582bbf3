/*
 * Builds one EventRecord per ad playback outcome, attaches the ad configuration and the
 * caller-supplied time, and hands the record to AdReporter. Each outcome maps to a fixed event
 * code from 2300002 to 2300006.
 */
package ad.sdk.core.util;

import ad.sdk.core.report.AdConfig;
import ad.sdk.core.report.AdReporter;
import ad.sdk.core.report.EventRecord;

public class AdEventReporter {

    public static void reportCompleted(final AdConfig config, long customValue) {
        reportEventCode(2300006, config, customValue);
    }

    public static void reportStarted(final AdConfig config, long customValue) {
        reportEventCode(2300003, config, customValue);
    }

    /**
     * Only this event carries a value. The long is cast to int, so values beyond the int range
     * wrap instead of being clamped.
     */
    public static void reportDuration(final AdConfig config, long value, long customValue) {
        EventRecord ad = new EventRecord(2300005);
        ad.setAdConfig(config);
        ad.setValue((int) value);
        ad.setTime(customValue);
        AdReporter.report(ad);
    }

    public static void reportFailed(final AdConfig config, long customValue) {
        reportEventCode(2300002, config, customValue);
    }

    public static void reportCancelled(final AdConfig config, long customValue) {
        reportEventCode(2300004, config, customValue);
    }

    /**
     * Shared path for events that carry no value; customValue is stored through setTime.
     */
    public static void reportEventCode(int eventCode, AdConfig config, long customValue) {
        EventRecord ad = new EventRecord(eventCode);
        ad.setAdConfig(config);
        ad.setTime(customValue);
        AdReporter.report(ad);
    }
}

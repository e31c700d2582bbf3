/*
 * Wrappers that send a bidding event through the core reporter, with the second value and the
 * extra params left null.
 */
package ad.sdk.core.base.internal.report;

/** Bidding events, sent through {@link ad.sdk.core.report.AdReporter}. */
public class AdReporter {

    public static void report(int id, AdConfig config) {
        ad.sdk.core.report.AdReporter.report(id, config, null, null, null);
    }

    /**
     * The int is boxed into the first value slot, so it appears as the event's JSON value.
     */
    public static void reportWithValue(int id, AdConfig config, int value) {
        ad.sdk.core.report.AdReporter.report(id, config, value, null, null);
    }
}

/*
 * Monitoring-event wrappers over the core reporter: report sends one value, and reportWithParams
 * sends two values and extra params.
 */
package ad.sdk.core.impl.common.report;

/** Monitoring events, sent through {@link ad.sdk.core.report.AdReporter}. */
public class AdReporter {

    /**
     * The second value and the params are passed as null, so those keys are left out of the JSON.
     */
    public static void report(int id, AdConfig config, int value) {
        ad.sdk.core.report.AdReporter.report(id, config, value, null, null);
    }

    public static void reportWithParams(int id, AdConfig config, int value, int value2, ParamBundle params) {
        ad.sdk.core.report.AdReporter.report(id, config, value, value2, params);
    }
}

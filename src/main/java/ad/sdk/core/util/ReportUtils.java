/*
 * Shortens calls to AdReporter.report. Each helper passes the code, null as the second argument,
 * and its numbers in the third or fourth slot, with null filling any unused slot.
 */
package ad.sdk.core.util;

import ad.sdk.core.report.AdReporter;
import ad.sdk.core.report.ParamBundle;

/**
 * report错误的工具类.
 *
 */
public class ReportUtils {

    public static void reportCode(final int code, final int value) {
        AdReporter.report(code, null, null, value, null);
    }

    public static void reportCodeRange(final int code, final int start, final int end) {
        AdReporter.report(code, null, start, end, null);
    }

    public static void reportWithCallback(final int code, final int start, final int end, final ParamBundle callback) {
        AdReporter.report(code, null, start, end, callback);
    }

    public static void reportCodeValue(final int code, final int value) {
        // Unlike reportCode, the value goes in the third slot and the fourth stays null.
        AdReporter.report(code, null, value, null, null);
    }

    /**
     * Same as reportCode with value 0, so 0 lands in the fourth slot.
     */
    public static void reportSimple(final int code) {
        reportCode(code, 0);
    }
}

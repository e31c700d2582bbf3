/*
 * Thin wrappers that each pass one fixed report code, from 1403000 to 1403016, to AdReporter. Most
 * take a config and one type and call report. The senders for 1403005 and 1403002 take two types
 * plus a ParamBundle and call reportWithParams instead.
 */
package ad.sdk.core.util;

import ad.sdk.core.impl.common.report.AdConfig;
import ad.sdk.core.impl.common.report.AdReporter;
import ad.sdk.core.impl.common.report.ParamBundle;

/**
 * 监控上报调用工具
 */
public class MetricsCalls {

    /**
     * 发送代码1403004上报
     */
    public static void sendCode1403004(AdConfig config, int type) {
        // No checks are made here; config and type go straight through, so null handling is left
        // to AdReporter.
        AdReporter.report(1403004, config, type);
    }

    /**
     * 发送代码1403001上报
     */
    public static void sendCode1403001(AdConfig config, int type) {
        AdReporter.report(1403001, config, type);
    }

    /**
     * 发送代码1403000上报
     */
    public static void sendCode1403000(AdConfig config, int type) {
        AdReporter.report(1403000, config, type);
    }

    /**
     * 发送代码1403003上报
     */
    public static void sendCode1403003(AdConfig config, int type) {
        AdReporter.report(1403003, config, type);
    }

    /**
     * 发送代码1403005上报
     */
    public static void sendCode1403005(AdConfig config, int type1, int type2, ParamBundle params) {
        // Both type values and params are passed on in the order received.
        AdReporter.reportWithParams(1403005, config, type1, type2, params);
    }

    /**
     * 发送代码1403002上报
     */
    public static void sendCode1403002(AdConfig config, int type1, int type2, ParamBundle params) {
        AdReporter.reportWithParams(1403002, config, type1, type2, params);
    }

    /**
     * 发送代码1403015上报
     */
    public static void sendCode1403015(AdConfig config, int type) {
        AdReporter.report(1403015, config, type);
    }

    /**
     * 发送代码1403016上报
     */
    public static void sendCode1403016(AdConfig config, int type) {
        AdReporter.report(1403016, config, type);
    }
}

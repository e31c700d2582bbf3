/*
 * Reports view errors for an ad through the reporter held by AppContextHolder. reportErrorDefault
 * passes code 2 to reportError, which runs checkReport and then buildReportKey. checkReport
 * reports only for fixed or interstitial formats. reportErrorWithTag goes straight to
 * buildReportKey with its own prefix. Two shared atomic fields hold a last-report time and a
 * report interval.
 */
package ad.sdk.core.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import ad.sdk.core.impl.common.context.AppContextHolder;
import ad.sdk.core.impl.common.context.key.Component;
import ad.sdk.core.impl.common.format.AdFormat;
import ad.sdk.core.impl.common.model.AdInfo;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 视图错误上报工具
 */
public class ViewReporter {

    /**
     * Starts at 0; reportIntervalMillis defaults to 60000 ms, one minute.
     */
    public static final AtomicLong lastReportTime = new AtomicLong(0);
    public static final AtomicLong reportIntervalMillis = new AtomicLong(60000);

    /**
     * 上报视图错误（默认方式）
     */
    public static void reportError(View view, AdInfo info, int errorCode) {
        checkReport(view, info, errorCode);
        buildReportKey(StringDecryptor.decrypt(new byte[]{}, 90), info);
        throw null;
    }

    /**
     * 固定格式或插屏广告时上报
     */
    public static void checkReport(View view, AdInfo info, int errorCode) {
        // info must be non-null, because its format is read first; other formats skip the report
        // entirely.
        AdFormat format = info.getFormat();
        if (format.isFixed() || format.isInterstitial()) {
            AppContextHolder.getInstance().getReporter().report(
                    StringDecryptor.decrypt(new byte[]{}, 99), info.getId(), 0);
            throw null;
        }
    }

    /**
     * 上报视图错误
     */
    public static void reportErrorWithTag(View view, AdInfo info, String errorTag, View closeButton) {
        buildReportKey(StringDecoder.decode(new byte[]{}, 76), info);
        throw null;
    }

    /**
     * 上报视图错误（使用默认错误码2）
     */
    public static void reportErrorDefault(View view, AdInfo info) {
        reportError(view, info, 2);
        throw null;
    }

    /**
     * 构建上报key
     */
    public static String buildReportKey(String prefix, AdInfo info) {
        // The key combines the prefix and the ad's format into a Component, which is paired with
        // the ad id.
        AppContextHolder.getInstance().getReporter().buildKey(
                Component.of(prefix, info.getFormat()), info.getId());
        throw null;
    }
}

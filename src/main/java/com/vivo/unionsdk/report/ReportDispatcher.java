/*
 * Builds the parameter map for one report event and sends it to SdkConfig.reportUrl through
 * Downloader; clearCookies empties the WebView cookie store.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.webkit.CookieManager;

import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.login.ReportManager;

import java.util.HashMap;

/** Sends report events to the report server with the app type and account that they concern. */
public class ReportDispatcher {
    public static void reportEvent(HashMap<String, String> values, Context context, int appType, String openId,
                                   String session, String orderNumber, boolean filter) {
        // With filter set, the event is dropped while ReportManager says reporting is disabled;
        // without filter it is always sent.
        if (filter && !ReportManager.getInstance().isEnabled()) {
            return;
        }
        // Copies the map so the caller's map is left unchanged; the fixed keys below overwrite
        // same-named keys taken from values.
        HashMap<String, String> params = new HashMap<>(values);
        params.put("packageName", context.getPackageName());
        params.put("appType", String.valueOf(appType));
        // Null ids are left out rather than sent as empty values.
        if (openId != null) {
            params.put("openId", openId);
        }
        if (session != null) {
            params.put("session", session);
        }
        if (orderNumber != null) {
            params.put("orderNumber", orderNumber);
        }
        Downloader.download(SdkConfig.reportUrl, params, null, null);
    }

    public static void clearCookies(Context context) {
        // Clears every cookie in the app's WebView store, whatever context is passed, without
        // waiting for a completion callback.
        CookieManager.getInstance().removeAllCookies(null);
    }
}

package com.vivo.unionsdk;

import android.content.Context;

import java.net.URLEncoder;

/**
 * The channel SDK's server and page addresses. They are settings (Java system properties), so a run or
 * a test points them at a server of its own; unset, they are null.
 */
public class SdkConfig {
    public static String CONFIG_URL = System.getProperty("unionsdk.config_url");
    public static String UPLOAD_MISS_ORDER_URL = System.getProperty("unionsdk.upload_miss_order_url");
    public static String QUERY_MISS_ORDER_URL = System.getProperty("unionsdk.query_miss_order_url");
    public static String reportUrl = System.getProperty("unionsdk.report_url");
    public static String PLUGIN_URL = System.getProperty("unionsdk.plugin_url");
    /** The pages whose cookies hold the account session and the order session. */
    public static String cookie = System.getProperty("unionsdk.account_cookie_url");
    public static String ORDER_COOKIE_KEY = System.getProperty("unionsdk.order_cookie_url");

    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** A text shown to the user: the app's string resource of that name, else the name itself. */
    public static String getString(String name) {
        Context context = ContextHolder.getContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return name;
    }
}

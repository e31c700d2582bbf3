package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.ContextHolder;
import com.vivo.unionsdk.cookie.UrlSigner;

import java.util.HashMap;
import java.util.Map;

public class UrlHelpers {
    /** The name under which a signed request carries its signature. */
    public static final String SIGN_KEY = "signature";

    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    /** The url without its query and fragment. */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** The app's general account parameters (package and version) added to a request. */
    public static void appendAccountGeneralParams(Activity activity, HashMap<String, String> params) {
        params.put("packageName", activity.getPackageName());
        params.put("version", Helpers.formatPackageVersion(activity));
    }

    /** The signature of a POST body as {name, value}; an empty pair when it can't be signed. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        String sign = UrlSigner.signParams(ContextHolder.getContext(), params);
        return TextUtils.isEmpty(sign) ? new String[0] : new String[]{SIGN_KEY, sign};
    }
}

/*
 * Reads, builds and writes WebView cookies through the process-wide CookieManager. refreshCookies
 * and parseCookies split a URL's cookie header into name/value pairs. buildCookieParams collects
 * device identifiers, the model, two values taken from existing cookies and an elapsed-time value,
 * then signs the whole map with UrlSigner. setCookies writes each pair as a separate cookie on one
 * domain. sendDeviceInfo tries refreshCookies first and builds its own signed map only when that
 * fails, then adds OS, package and channel fields. parseAccountCookie and parseSessionCookie turn
 * cookie pairs into AccountInfo and Session objects.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.data.Session;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.DeviceIdsInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.AccountInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class CookieHelper {
    /**
     * Returns false and writes nothing when context is null, the URL fails UrlChecker, or the URL
     * has no cookies; otherwise it rewrites the signed parameter set and returns true.
     */
    public static boolean refreshCookies(Context context, String url) {
        if (context == null || !UrlChecker.isSafeUrl(url)) {
            return false;
        }
        String originCookies = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(originCookies)) {
            return false;
        }
        // Each piece is split into name and value, and pieces that do not give exactly two parts
        // are skipped, so a value that contains the name/value separator is dropped. String.split
        // treats its argument as a regular expression.
        String[] array = originCookies.split(StringDecoder.decodeAndDecrypt(new byte[0], 95));
        String firstValue = "";
        String secondValue = "";
        for (String cookie : array) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] kv = cookie.split(StringDecoder.decodeAndDecrypt(new byte[0], 72));
                // Names are trimmed but values are not. If a name appears twice, the later value
                // wins, and a name that never appears leaves its value as an empty string.
                if (kv.length == 2) {
                    if (TextUtils.equals(kv[0].trim(), StringDecoder.decodeAndDecrypt(new byte[0], 150))) {
                        firstValue = kv[1];
                    } else if (TextUtils.equals(kv[0].trim(), StringDecoder.decodeAndDecrypt(new byte[0], 246))) {
                        secondValue = kv[1];
                    }
                }
            }
        }
        // If the URL contains the decoded marker, cookies are written to a fixed decoded domain
        // instead of to the URL itself.
        String domain = url.contains(StringDecryptor.decodeAndDecrypt(new byte[0], 50))
                ? StringDecoder.decodeAndDecrypt(new byte[0], 143) : url;
        HashMap<String, String> params = buildCookieParams(context, firstValue, secondValue);
        setCookies(domain, params);
        return true;
    }

    public static void sendDeviceInfo(Context context, String pageUrl) {
        if (context == null || !UrlChecker.isSafeUrl(pageUrl)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // When refreshCookies succeeds it has already written its own signed parameters, so params
        // stays empty here and only the fields added below are written. When it fails, the signed
        // set is built with null values and written together with those fields.
        if (!refreshCookies(context, pageUrl)) {
            params = buildCookieParams(context, null, null);
        }
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 79), sdkVersion);
        String osVersion = Build.VERSION.RELEASE;
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 180), osVersion);
        String pkgName = context.getPackageName();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 23), pkgName);
        // One query value is copied only when the URL contains the decoded marker and its query
        // map holds the checked key; otherwise that field is left out.
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains(StringDecoder.decodeAndDecrypt(new byte[0], 0))) {
            Map<String, String> queryMap = UrlHelpers.getUriQueryMap(pageUrl);
            if (queryMap != null && queryMap.containsKey(StringDecoder.decodeAndDecrypt(new byte[0], 219))) {
                String queryValue = queryMap.get(StringDecoder.decodeAndDecrypt(new byte[0], 171));
                params.put(StringDecoder.decodeAndDecrypt(new byte[0], 65), queryValue);
            }
        }
        // String.valueOf(0) yields "0", which is stored as a fixed field.
        String zero = String.valueOf(0);
        params.put(StringDecoder.decodeAndDecrypt(new byte[0], 5), zero);
        String pkgVersion = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decodeAndDecrypt(new byte[0], 47), pkgVersion);
        String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
        params.put(StringDecoder.decodeAndDecrypt(new byte[0], 157), channelInfo);
        String vivoFlag = Helpers.isVivoMobile() ? StringDecoder.decodeAndDecrypt(new byte[0], 147) : StringDecryptor.decodeAndDecrypt(new byte[0], 89);
        params.put(StringDecoder.decodeAndDecrypt(new byte[0], 182), vivoFlag);
        String fixedValue = StringDecryptor.decodeAndDecrypt(new byte[0], 68);
        params.put(StringDecoder.decodeAndDecrypt(new byte[0], 200), fixedValue);
        // Every field in this map goes to one fixed decoded domain, whatever pageUrl was.
        setCookies(StringDecoder.decodeAndDecrypt(new byte[0], 178), params);
    }

    /**
     * Because parseCookies returns an empty map when there are no cookies, any missing cookie
     * gives a null argument to AccountInfo instead of an exception.
     */
    public static AccountInfo parseAccountCookie(String url) {
        Map<String, String> kvs = parseCookies(url);
        String firstValue = kvs.get(StringDecoder.decodeAndDecrypt(new byte[0], 99));
        String secondValue = kvs.get(StringDecryptor.decodeAndDecrypt(new byte[0], 160));
        String thirdValue = kvs.get(StringDecryptor.decodeAndDecrypt(new byte[0], 95));
        return new AccountInfo(firstValue, secondValue, thirdValue);
    }

    /**
     * parentId is set only when it differs from appId. TextUtils.equals treats two nulls as equal,
     * so when both cookies are missing, parentId stays unset.
     */
    public static Session parseSessionCookie(String url) {
        Map<String, String> kvs = parseCookies(url);
        String name = kvs.get(StringDecoder.decodeAndDecrypt(new byte[0], 76));
        String version = kvs.get(StringDecryptor.decodeAndDecrypt(new byte[0], 34));
        String appId = kvs.get(StringDecryptor.decodeAndDecrypt(new byte[0], 81));
        String extra = kvs.get(StringDecryptor.decodeAndDecrypt(new byte[0], 26));
        String parentId = kvs.get(StringDecoder.decodeAndDecrypt(new byte[0], 16));
        // Builds a debug line from the parsed values; a missing value appears as "null" through
        // string concatenation.
        String logMessage = StringDecoder.decodeAndDecrypt(new byte[0], 170) + appId + StringDecryptor.decodeAndDecrypt(new byte[0], 118) + version + StringDecoder.decodeAndDecrypt(new byte[0], 31) + extra + StringDecoder.decodeAndDecrypt(new byte[0], 254) + name;
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 27), logMessage);
        Session session = new Session();
        session.setExtra(extra);
        session.setAppId(appId);
        session.setVersion(version);
        session.setName(name);
        if (!TextUtils.equals(parentId, appId)) {
            session.setParentId(parentId);
        }
        return session;
    }

    /**
     * All fields are put into the map before signing, so the signature covers the identifiers,
     * model, both values and the time; the signature is added last. Every value goes through
     * SdkConfig.encode. The time is SystemClock.elapsedRealtime in milliseconds since boot, so one
     * hour after boot it is 3600000.
     */
    private static HashMap<String, String> buildCookieParams(Context context, String firstValue, String secondValue) {
        HashMap<String, String> cookies = new HashMap<>();
        addIdentifiers(cookies, context);
        String model = SdkConfig.encode(Device.getProductName());
        cookies.put(StringDecryptor.decodeAndDecrypt(new byte[0], 228), model);
        String encodedSecond = SdkConfig.encode(secondValue);
        cookies.put(StringDecoder.decodeAndDecrypt(new byte[0], 84), encodedSecond);
        String encodedFirst = SdkConfig.encode(firstValue);
        cookies.put(StringDecryptor.decodeAndDecrypt(new byte[0], 9), encodedFirst);
        String encodedTime = SdkConfig.encode(String.valueOf(SystemClock.elapsedRealtime()));
        cookies.put(StringDecoder.decodeAndDecrypt(new byte[0], 242), encodedTime);
        String sign = UrlSigner.signParams(context, cookies);
        cookies.put(StringDecryptor.decodeAndDecrypt(new byte[0], 226), sign);
        return cookies;
    }

    /**
     * Never returns null: an empty or missing cookie header gives an empty map. It uses the same
     * split rules as refreshCookies, so pieces without exactly two parts are skipped and later
     * duplicates overwrite earlier ones.
     */
    private static Map<String, String> parseCookies(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        Map<String, String> cookieMap = new HashMap<>();
        if (TextUtils.isEmpty(cookies)) {
            return cookieMap;
        }
        String[] kvStrings = cookies.split(StringDecryptor.decodeAndDecrypt(new byte[0], 130));
        for (String kv : kvStrings) {
            if (!TextUtils.isEmpty(kv)) {
                String[] kvs = kv.split(StringDecoder.decodeAndDecrypt(new byte[0], 133));
                if (kvs.length == 2) {
                    cookieMap.put(kvs[0].trim(), kvs[1]);
                }
            }
        }
        return cookieMap;
    }

    /**
     * Identifier fields are added only on API 28 and later. If Device returns null, two keys are
     * set to empty strings, and if the result is not a DeviceIdsInfo, the OAID key is set to an
     * empty string. The IMEI is added only when a default SharedPreferences flag is true (it
     * defaults to false) and the API level is below 29.
     */
    public static void addIdentifiers(HashMap<String, String> params, Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo deviceIds = Device.getDeviceAvalidIds(context);
            if (deviceIds != null) {
                if (deviceIds instanceof DeviceIdsInfo) {
                    String oaid = SdkConfig.encode(((DeviceIdsInfo) deviceIds).getOaid());
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 43), oaid);
                } else {
                    params.put(StringDecoder.decodeAndDecrypt(new byte[0], 223), "");
                }
                String vaid = SdkConfig.encode(deviceIds.getVaid());
                params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 42), vaid);
            } else {
                params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 27), "");
                params.put(StringDecoder.decodeAndDecrypt(new byte[0], 86), "");
            }
        }
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 52), false) && Build.VERSION.SDK_INT < 29) {
            String imei = SdkConfig.encode(Device.getImei(context));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 168), imei);
        }
    }

    /**
     * Does nothing for a null domain or a null or empty map. Otherwise it turns on cookie
     * acceptance and makes one setCookie call per entry, in the form key, decoded joiner, value,
     * decoded suffix, in HashMap iteration order.
     */
    private static void setCookies(String domain, Map<String, String> cookies) {
        if (domain == null || cookies == null || cookies.size() <= 0) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            cookieManager.setCookie(domain, key + StringDecryptor.decodeAndDecrypt(new byte[0], 37) + value + StringDecoder.decodeAndDecrypt(new byte[0], 123));
        }
    }

    /**
     * On API 21 and later, removeAllCookies runs asynchronously and takes no callback here, and
     * flush saves the cleared store. Older versions fall back to the synchronous removeAllCookie.
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Returns whatever CookieManager holds for the URL, which can be null when no cookies exist.
     */
    public static String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }
}

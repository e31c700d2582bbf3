/*
 * Builds ad request parameters: it appends URL-encoded name/value pairs to a URL and fills a
 * caller-supplied map with device, app and network attributes. appendParams walks a map and hands
 * each pair to appendParamValues, which either appends one pair through appendParam or, when the
 * value carries further pairs, appends the first piece and recurses through parseQuery and
 * appendParams. fillDeviceInfo reads the AdSdkManager context and the SdkConfig, DeviceInfo,
 * SettingsManager and ScreenUtils singletons, adding context-dependent entries only when a context
 * exists. checkPermissionStatus reduces authorization, permission, restriction and network state
 * to a code from 0 to 7, and clears the shared NetworkState.statusChanged flag when it reports 5
 * or 6.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkState;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SdkConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取设备信息参数
 */
public class DeviceInfoParams {

    /**
     * Key list returned by getKeys; it starts as an empty array.
     */
    private static String[] keys = new String[]{};
    
    /**
     * Returns url unchanged when url or params is null; entries with a null key are skipped, while
     * null values are passed on. Pairs are appended in the map's entrySet order, which for a
     * HashMap is not fixed. After appending, if the URL lacks one marker substring, the first
     * match of a pattern is replaced, and replaceFirst treats that pattern as a regex.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (null == url || null == params) {
            return url;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (null != name) {
                url = appendParamValues(url, name, value);
            }
        }
        // The check runs on the whole URL after appending, so a marker that arrived inside any
        // appended name or value also suppresses the replacement.
        if (!url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102))) {
            url = url.replaceFirst(StringDecryptor.decodeAndDecrypt(new byte[]{}, 78), StringDecryptor.decodeAndDecrypt(new byte[]{}, 230));
        }
        return url;
    }
    /**
     * Name and value are encoded separately; if encoding throws, the raw text is kept and the
     * stack trace printed. A null value skips encoding and is concatenated as the text "null". The
     * result is url, a separator, name, a separator and value, with no check of what url already
     * contains.
     */
    private static String appendParam(String url, String name, String value) {
        if (null == name) {
            return url;
        }
        try {
            name = URLEncoder.encode(name, StringDecryptor.decodeAndDecrypt(new byte[]{}, 33));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != value) {
            try {
                value = URLEncoder.encode(value, StringDecoder.decodeAndDecrypt(new byte[]{}, 181));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url + StringDecryptor.decodeAndDecrypt(new byte[]{}, 195) + name + StringDecoder.decodeAndDecrypt(new byte[]{}, 217) + value;
    }

    /**
     * Each regex match adds group 1 as key and group 2 as value; a later match with the same key
     * overwrites the earlier one. Null, empty or whitespace-only input yields an empty map, never
     * null.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> queryPair = new HashMap<String, String>();
        
        if (null != query && query.trim().length() > 0) {
            Pattern pattern = Pattern.compile(StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
            Matcher matcher = pattern.matcher(query);
            while (matcher.find()) {
                queryPair.put(matcher.group(1), matcher.group(2));
            }
        }
        
        return queryPair;
    }
    
    /**
     * A null or empty name returns url unchanged. The value is split on a regex separator; with
     * two or more pieces the first piece becomes name's value and the rest is parsed as further
     * pairs and appended through appendParams, which calls back here for each of them. With one
     * piece, or a blank value, the whole value is appended as it is.
     */
    public static String appendParamValues(String url, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return url;
        }
        String[] values = null;
        if (null != value && value.trim().length() > 0) {
            values = value.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16));
        }
        if (null != values && values.length > 1) {
            url = appendParam(url, name, values[0]);
            // The +1 skips exactly one character past the first piece, so the separator is taken
            // to be one character long. Example: pieces "a" and "b" from a three-character value
            // give substring(2), which is "b".
            Map<String, String> queryPair = parseQuery(value.substring(values[0].length() + 1));
            url = appendParams(url, queryPair);
        } else {
            url = appendParam(url, name, value);
        }
        
        return url;
    }

    /**
     * 衍生数据的通用方式
     */
    public static void fillDeviceInfo(Map<String, String> requestBody) {
        // A null map is ignored; otherwise any exception below is caught and printed, and the
        // entries written before it stay in the map.
        if(null == requestBody){
            return;
        }
        try {
            // Build and clock values are URL-encoded; some later values, such as product name,
            // density, brand and app version, are stored as returned.
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), urlEncode(Build.VERSION.RELEASE));
            requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 189), urlEncode(String.valueOf(Build.MANUFACTURER)));
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), urlEncode(String.valueOf(System.currentTimeMillis())));
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 22), SystemUtils.getProductName());
            // Every entry in this block needs a context; without one these keys are absent rather
            // than set to defaults.
            Context context = AdSdkManager.getInstance().getContext();
            if (context != null) {
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenWidth())));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenHeight())));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), urlEncode(DeviceInfo.getInstance(context).getModel()));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), String.valueOf(DeviceInfo.getInstance(context).getDensityDpi()));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), String.valueOf(DeviceInfo.getInstance(context).getDensity()));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 192), urlEncode(String.valueOf(AppUtils.getAppVersionCode(AdSdkManager.getInstance().getContext()))));
                requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 44), urlEncode(DeviceInfo.getInstance(context).getAndroidId()));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), SdkConfig.getInstance().getAppVersion());
                // Identifier entries are added only when non-empty, so a missing identifier leaves
                // the key out instead of sending an empty value.
                String imei = DeviceInfo.getInstance(context).getImei();
                if (!TextUtils.isEmpty(imei)) {
                    requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1), urlEncode(imei));
                }
                String oaid = SdkConfig.getInstance().getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), urlEncode(oaid));
                }
                requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 178), DeviceInfo.getInstance(context).getBrand());
                requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 147), String.valueOf(DeviceInfo.getInstance(context).getCarrier()));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174), String.valueOf(DeviceInfo.getInstance(context).getNetworkType()));
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), DeviceInfo.getInstance(context).getMacAddress());
                // The code is computed on each fill with a context, so the statusChanged side
                // effect in checkPermissionStatus happens once per request body built.
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), String.valueOf(checkPermissionStatus(context)));
            }
            // Fixed values that do not depend on the device: a numeric constant, two decoded
            // strings and the number 3.
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 235), String.valueOf(6244));
            requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), StringDecryptor.decodeAndDecrypt(new byte[]{}, 78));
            requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), String.valueOf(3));
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 101), StringDecryptor.decodeAndDecrypt(new byte[]{}, 43));
            requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), urlEncode(String.valueOf(AdSdkManager.getInstance().getMediaId())));
            // The device id is read from SdkConfig only when a context exists; if it is empty or
            // equals one decoded string, the cached id from SettingsManager replaces it, and with
            // a context a 1/0 flag for one permission is added.
            String deviceId = "";
            if(context != null){
                deviceId = SdkConfig.getInstance().getDeviceId();
            }
            if (TextUtils.isEmpty(deviceId) || StringDecryptor.decodeAndDecrypt(new byte[]{}, 145).equals(deviceId)) {
                deviceId = SettingsManager.getInstance().getCachedDeviceId();
                if (context != null) {
                    // checkSelfPermission exists only from API 23; older versions use
                    // checkPermission with this process's pid and uid.
                    int permissionStatus = Build.VERSION.SDK_INT >= 23 ? context.checkSelfPermission(StringDecoder.decodeAndDecrypt(new byte[]{}, 168)) : context.checkPermission(StringDecoder.decodeAndDecrypt(new byte[]{}, 199), Process.myPid(), Process.myUid());
                    boolean permission = permissionStatus == PackageManager.PERMISSION_GRANTED;
                    requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 140), String.valueOf(permission ? 1 : 0));
                }
            }
            // If the id is null, URLEncoder throws, urlEncode's catch returns null, and null is
            // stored under this key.
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 169), urlEncode(deviceId));
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 224), urlEncode(SdkConfig.getInstance().getUserAgent()));
            // A timestamp of 0 means none is recorded, and the entry is left out.
            if (ScreenUtils.getTimestamp() != 0) {
                requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 89), String.valueOf(ScreenUtils.getTimestamp()));
            }
            String firstInstallTime = SdkConfig.getInstance().getFirstInstallTime();
            if (!TextUtils.isEmpty(firstInstallTime)) {
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), firstInstallTime);
            }
            // The SIM state entry is added only when a subscription id exists and a context is
            // available.
            String subs = SdkConfig.getInstance().getSubscriptionId();
            if (!TextUtils.isEmpty(subs)) {
                requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 27), urlEncode(subs));
                if(context != null){
                    requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 224), String.valueOf(DeviceInfo.getInstance(context).getSimState()));
                }
            }
            // Channel, app id and package name are stored as returned, with no emptiness check and
            // no encoding.
            String channel = SdkConfig.getInstance().getChannel();
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 35), channel);
            String appId = SdkConfig.getInstance().getAppId();
            requestBody.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 180), appId);
            String pkg = SdkConfig.getInstance().getPackageName();
            requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 27), pkg);
            requestBody.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165), String.valueOf(SdkConfig.getInstance().getSdkVersionCode()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Encodes with a charset named by a decoded string; on any exception, including a null input,
     * the input is returned unchanged, so null stays null.
     */
    private static String urlEncode(String value){
        try {
            value = URLEncoder.encode(value, StringDecoder.decodeAndDecrypt(new byte[]{}, 215));
        }catch (Exception ignored){}
        return value;
    }

    /**
     * Always returns a new HashMap, which is empty when either argument is null or empty. Keys
     * absent from originalMap are skipped; a key present with a null value is copied as null, and
     * repeated keys just rewrite the same entry.
     */
    public static Map<String, String> filterKeys(Map<String, String> originalMap, String[] keysToInclude) {
        Map<String, String> filteredMap = new HashMap<>();
        if (originalMap != null && !originalMap.isEmpty() && keysToInclude != null && keysToInclude.length > 0) {
            for (String key : keysToInclude) {
                if (originalMap.containsKey(key)) {
                    filteredMap.put(key, originalMap.get(key));
                }
            }
        }
        return filteredMap;
    }

    /**
     * Returns the shared array itself, so a caller writing into it changes what later callers
     * receive.
     */
    public static String[] getKeys() {
        return keys;
    }

    // 返回检测状态码（0~7），每个分支记录一条日志
    private static int checkPermissionStatus(Context context) {
        // Code 0 when restriction is enabled and the user has not authorized; this is decided
        // before any permission or network query.
        if (SdkConfig.getInstance().isRestrictionEnabled()) {
            if (!SdkConfig.getInstance().isUserAuthorized()) {
                Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79), StringDecoder.decodeAndDecrypt(new byte[]{}, 164));
                return 0;
            }
        }
        int permissionStatus = 0;
        // Code 1 only on API 23 and later, and only when both permissions are missing; holding
        // either one lets the checks continue. Below API 23 this step is skipped.
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(StringDecoder.decodeAndDecrypt(new byte[]{}, 224)) != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(StringDecoder.decodeAndDecrypt(new byte[]{}, 250)) != PackageManager.PERMISSION_GRANTED) {
            Logger.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 102), StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
            permissionStatus = 1;
            return permissionStatus;
        }

        // Code 2 when AppUtils reports the app as restricted.
        if (AppUtils.isRestricted(context)) {
            Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), StringDecryptor.decodeAndDecrypt(new byte[]{}, 106));
            permissionStatus = 2;
            return permissionStatus;
        }

        // The result must be non-null, since isEmpty is called on it directly; an empty type gives
        // code 3.
        String networkType = NetworkState.getNetworkType(context);

        if (networkType.isEmpty()) {
            Logger.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 243), StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            permissionStatus = 3;
            return permissionStatus;
        }

        // Status 4 is returned directly; 5 or 6 is returned only while statusChanged is set, and
        // everything else gives 7. Example: status 5 with the flag set returns 5 and clears it,
        // and a second call with status still 5 returns 7.
        int status = NetworkState.status;
        if (4 == status) {
            Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199), StringDecryptor.decodeAndDecrypt(new byte[]{}, 178));
            permissionStatus = 4;
        } else if ((status == 5 || status == 6) && NetworkState.statusChanged) {
            // Clearing the flag makes a 5 or 6 report one-shot; without it, every request would
            // report it again.
            NetworkState.statusChanged = false;
            Logger.debug(StringDecoder.decodeAndDecrypt(new byte[]{}, 201), (NetworkState.status == 5 ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 155) : StringDecoder.decodeAndDecrypt(new byte[]{}, 33)));
            permissionStatus = NetworkState.status;
        } else {
            Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90), StringDecryptor.decodeAndDecrypt(new byte[]{}, 118));
            permissionStatus = 7;
        }

        return permissionStatus;
    }
}

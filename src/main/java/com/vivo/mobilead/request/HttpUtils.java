/*
 * Helpers for building and signing ad request URLs. parseQueryParams splits a URL or body query
 * into a map, RequestSigner.sign computes a signature from the URL and that map, and
 * appendQueryParam adds the result back to the URL with a URL-encoded value. replaceMacros
 * rewrites placeholders in a URL with click coordinates, device identifiers, ad parameters, a
 * cookie and a click record. The remaining stream, cookie, charset, Base64, TLS and JSON helpers
 * are independent, and no state is shared between calls.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdParams2;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class HttpUtils extends BaseRequest2 {


    /**
     * Keeps only the first value of each key's list and skips a null key. Every non-null key's
     * list must be non-empty, because get(0) is read without a check.
     */
    public static Map<String, String> flattenMap(Map<String, List<String>> map) {
        Map<String, String> flattened = new HashMap<String, String>();
        if (map == null || map.size() == 0) {
            return flattened;
        }
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if(entry.getKey() != null) {
                flattened.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return flattened;
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline. Input bytes use the default
     * charset, and the output charset name comes from the decoder. Any exception is logged and
     * yields "".
     */
    public static String base64Encode(String str) {
        try {
            byte[] encodeByte = Base64.encode(str.getBytes(), Base64.NO_WRAP);
            return new String(encodeByte, StringDecoder.decode(new byte[]{}, 157));
        } catch (Exception e) {
            // 编码失败
            Logger.error(StringDecryptor.decrypt(new byte[]{}, 158),
                    StringDecryptor.decrypt(new byte[]{}, 241), e);
        }
        return "";
    }

    /**
     * Any exception, including one caused by a null argument, is logged and returns "". Callers
     * therefore get an empty value rather than a failure.
     */
    public static String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, 158));
        } catch (Exception e) {
            Logger.error(StringDecryptor.decrypt(new byte[]{}, 212),
                    StringDecryptor.decrypt(new byte[]{}, 59), e);
        }
        return "";
    }

    /**
     * Parses the URL's own query with URL-decoding, signs it, and appends the signature as one
     * more parameter. If signing fails, the URL comes back unchanged.
     */
    public static String requestAndAppend(String url) {
        HashMap<String, String> paramMaps = parseQueryParams(url, true);
        String signature = null;
        try {
            signature = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 41), url, paramMaps);
            Logger.debug(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 142) + signature);
            url = appendQueryParam(url, StringDecoder.decode(new byte[]{}, 69), signature);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * The header map must be non-null. The loop starts at index 1, so the first piece of the split
     * header is never examined. A piece matches only when it splits into exactly two parts and the
     * left part equals the decrypted name exactly. Otherwise defVal is returned.
     */
    public static String getCookieValue(Map<String, String> responseHeader, String defVal) {
        String cookies = responseHeader.get(StringDecoder.decode(new byte[]{}, 16));
        if (cookies != null) {
            String[] pairs = cookies.split(StringDecryptor.decrypt(new byte[]{}, 214));
            for (int i = 1; i < pairs.length; i++) {
                String cookie = pairs[i].trim();
                String[] keyValue = cookie.split(StringDecoder.decode(new byte[]{}, 63));
                if (keyValue.length == 2 && keyValue[0].equals(StringDecryptor.decrypt(new byte[]{}, 135))) {
                    return keyValue[1];
                }
            }
        }
        return defVal;
    }

    /**
     * Reads in 8192-byte chunks until read returns -1. The input stream is left open for the
     * caller to close.
     */
    public static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
        } finally {
            baos.flush();
        }
        return baos.toByteArray() != null ? baos.toByteArray() : new byte[0];
    }

    // The charset named in the reply's Content-Type, else the given default.
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // The header lookup uses the exact key "Content-Type", so a map stored with other casing
        // misses it and the default is returned.
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // The limit of 2 keeps any later '=' inside the value. For example, "text/html;
                // charset=UTF-8" gives the piece " charset=UTF-8", which trims and splits to
                // ["charset","UTF-8"], and the method returns "UTF-8". Quotes around the value are
                // not stripped.
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Passing null to init makes JSSE use its default key managers, trust managers and random
     * source. This must run before the connection opens. On any failure the connection keeps its
     * existing factory.
     */
    public static void applySslSocketFactory(HttpsURLConnection con) {
        try {
            SSLContext sc = SSLContext.getInstance(StringDecryptor.decrypt(new byte[]{}, 7));
            sc.init(null, null, null);
            SSLSocketFactory sf = sc.getSocketFactory();
            con.setSSLSocketFactory(sf);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Copies in 1 KB chunks. The output stream is flushed and closed in finally even when reading
     * or writing throws, and a flush failure is ignored so the close still runs. The input stream
     * is not closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, length);
            }
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (Exception ex) {
                }
                IoUtils.close(os);
            }
        }
    }

    /**
     * Nothing is sent over the network. The method parses both query strings, merges them, signs
     * the merged map against the URL, and returns the signature, or "" if signing throws.
     */
    public static String sendRequest(String url, boolean decodeOrNot, String postData, boolean decodeOrNotPostData) {
        HashMap<String, String> paramsMap = parseQueryParams(url, decodeOrNot);
        HashMap<String, String> postDataParamMap = parseQueryParams(postData, decodeOrNotPostData);

        String signature = "";
        try {
            // parseQueryParams always returns a map, so this merge always runs. When a key appears
            // in both, the post-data value replaces the URL's value.
            if (paramsMap != null && postDataParamMap != null){
                paramsMap.putAll(postDataParamMap);
            }
            signature = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 156), url, paramsMap);
            Logger.debug(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 174) + signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    /**
     * Mutates the caller's map by adding the signature under a decrypted key. The signature is
     * computed before it is added, so it never covers itself. On failure the map is left
     * unchanged.
     */
    public static void requestAndStore(String url, Map<String, String> paramMaps) {
        String signature = null;
        try {
            signature = RequestSigner.sign(StringDecryptor.decrypt(new byte[]{}, 7), url, paramMaps);
            Logger.debug(StringDecoder.decode(new byte[]{}, 218), StringDecryptor.decrypt(new byte[]{}, 208) + signature);
            paramMaps.put(StringDecryptor.decrypt(new byte[]{}, 211), signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The separator depends on whether the URL already contains the tested substring. Only the
     * value is URL-encoded, and the key is inserted as given. If encoding fails, an empty value is
     * appended.
     */
    public static String appendQueryParam(String url, String key, String val) {
        if (url.contains(StringDecoder.decode(new byte[]{}, 217))) {
            url += StringDecryptor.decrypt(new byte[]{}, 125) + key
                    + StringDecryptor.decrypt(new byte[]{}, 197) + urlEncode(val);
        } else {
            url += StringDecoder.decode(new byte[]{}, 98) + key
                    + StringDecryptor.decrypt(new byte[]{}, 3) + urlEncode(val);
        }
        return url;
    }

    /**
     * A null or empty input gives an empty map. Input without the first marker is treated as a
     * bare query string, which is how post bodies are parsed.
     */
    public static HashMap<String, String> parseQueryParams(String url, boolean decodeOrNot) {
        String paramsUrl = url;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return paramsMap;
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 185))) {
            try {
                // Only parts[1] is kept, so anything after a second marker is dropped. When the
                // marker ends the URL, split drops the trailing empty string, parts has length 1,
                // and the index error sets paramsUrl to "".
                String[] parts = url.split(StringDecryptor.decrypt(new byte[]{}, 164));
                paramsUrl = parts[1];
            } catch (Exception e) {
                paramsUrl = "";
                e.printStackTrace();
            }
        }
        // A query lacking this substring is not parsed at all, even a lone pair, and the method
        // logs and returns an empty map.
        if (!TextUtils.isEmpty(paramsUrl) && paramsUrl.contains(StringDecoder.decode(new byte[]{}, 15))) {
            String[] params = paramsUrl.split(StringDecoder.decode(new byte[]{}, 216));
            for (String param : params) {
                String[] keys = param.split(StringDecoder.decode(new byte[]{}, 228));
                // Pieces past index 1 are dropped, and a piece with no separator maps to "". A
                // duplicate key keeps its last value. If decoding fails, the raw value is kept.
                if (keys.length > 1) {
                    String value = !TextUtils.isEmpty(keys[1]) ? keys[1] : "";
                    if (decodeOrNot) {
                        try {
                            value = URLDecoder.decode(value, StringDecryptor.decrypt(
                                    new byte[]{116, 79, 67, 109, 105, 55, 77, 61, 10}, 225));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    paramsMap.put(keys[0], value);
                } else if (keys.length == 1) {
                    paramsMap.put(keys[0], "");
                }
            }
        } else {
            Logger.error(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 79));
        }
        return paramsMap;
    }

    /**
     * Each placeholder is replaced only when its marker is present, and every replace sees the
     * previous result, so the order of steps matters.
     */
    public static String replaceMacros(String url, long ts, int transSt, float downRawX, float downRawY,
                                       float upRawX, float upRawY, float varH, float varW, float offsetX,
                                       float offsetY, AdParams2 adParams, int adtp, String imei, String oaid,
                                       String androidId, String mac, String downXY, String userAgent,
                                       String cookie, String clickRecord) {
        String realUrl = url;
        // Device identifier placeholders are filled only when adtp is 2 and are otherwise left in
        // the URL. A null identifier makes urlEncode return "", so its placeholder becomes empty.
        if (adtp == 2) {
            if (url.contains(StringDecryptor.decrypt(new byte[]{}, 155))) {
                String accessType = urlEncode(String.valueOf(adtp));
                realUrl = url.replace(StringDecoder.decode(new byte[]{}, 177), accessType);
            }
            if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 221))) {
                String nImei = urlEncode(imei);
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 218), nImei);
            }
            if (realUrl.contains(StringDecoder.decode(new byte[]{}, 24))) {
                String nOaid = urlEncode(oaid);
                realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 124), nOaid);
            }
            if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 38))) {
                String nAId = urlEncode(androidId);
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 107), nAId);
            }
            if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 154))) {
                String nOpenUDID = urlEncode(mac);
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 131), nOpenUDID);
            }
        }
        // downXY and userAgent are inserted without encoding. Each must be non-null when its
        // marker is present, because String.replace rejects a null replacement.
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 191))) {
            realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 24), downXY);
        }
        if (realUrl.contains(StringDecoder.decode(new byte[]{}, 131))) {
            realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 109), userAgent);
        }
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 10))) {
            String nTs = urlEncode(String.valueOf(ts));
            realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 231), nTs);
        }
        if (realUrl.contains(StringDecoder.decode(new byte[]{}, 126))) {
            String nSt = urlEncode(String.valueOf(transSt));
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 17), nSt);
        }
        // Coordinates, sizes and offsets use String.valueOf without encoding, so 12.5f becomes
        // "12.5". The timestamp and transSt values above are URL-encoded.
        if (realUrl.contains(StringDecoder.decode(new byte[]{}, 94))) {
            String nUx = String.valueOf(upRawX);
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 146), nUx);
        }
        if (realUrl.contains(StringDecoder.decode(new byte[]{}, 129))) {
            String nUy = String.valueOf(upRawY);
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 184), nUy);
        }
        if (realUrl.contains(StringDecoder.decode(new byte[]{}, 57))) {
            String nDx = String.valueOf(downRawX);
            realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 48), nDx);
        }
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 202))) {
            String nDy = String.valueOf(downRawY);
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 174), nDy);
        }
        if (realUrl.contains(StringDecoder.decode(new byte[]{}, 249))) {
            String nW = String.valueOf(varH);
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 218), nW);
        }
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 93))) {
            String nH = String.valueOf(varW);
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 11), nH);
        }
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 21))) {
            String nOX = String.valueOf(offsetX);
            realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 123), nOX);
        }
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 45))) {
            String nOY = String.valueOf(offsetY);
            realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 164), nOY);
        }
        // Without adParams, only one placeholder is filled, and it gets the text "false".
        if (adParams != null) {
            if (realUrl.contains(StringDecoder.decode(new byte[]{}, 230))) {
                String shake = Boolean.toString(adParams.isEnabled());
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 109), shake);
            }
            if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 206))) {
                String sx = String.valueOf(adParams.getValue1());
                realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 22), sx);
            }
            if (realUrl.contains(StringDecoder.decode(new byte[]{}, 47))) {
                String sy = String.valueOf(adParams.getValue2());
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 165), sy);
            }
            if (realUrl.contains(StringDecoder.decode(new byte[]{}, 145))) {
                String sz = String.valueOf(adParams.getValue3());
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 35), sz);
            }
            if (realUrl.contains(StringDecoder.decode(new byte[]{}, 76))) {
                String sl = String.valueOf(adParams.getValue4());
                realUrl = realUrl.replace(StringDecoder.decode(new byte[]{}, 131), sl);
            }
        } else if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 119))) {
            String laevo = Boolean.toString(false);
            realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 98), laevo);
        }
        // An empty cookie leaves its placeholder in the URL. A non-empty cookie is inserted raw,
        // while the click record below is URL-encoded first.
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 108))) {
            if (!TextUtils.isEmpty(cookie)) {
                realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 174), cookie);
            }
        }
        if (realUrl.contains(StringDecryptor.decrypt(new byte[]{}, 6))) {
            if (!TextUtils.isEmpty(clickRecord)) {
                String record = urlEncode(clickRecord);
                realUrl = realUrl.replace(StringDecryptor.decrypt(new byte[]{}, 50), record);
            }
        }
        return realUrl;
    }

    /**
     * A null or empty map gives "" instead of "{}". Entries with an empty key or value are
     * skipped. If any put throws, the whole result is "". Key order follows HashMap iteration.
     */
    public static String mapToJsonString(HashMap<String, String> channelExtraInfo) {
        JSONObject jsonObject = new JSONObject();
        if (channelExtraInfo == null || channelExtraInfo.size() == 0) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : channelExtraInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        jsonObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
        } catch (Exception e) {}
        return jsonObject.toString();
    }

    public static String identity(String value) {
        return value;
    }
}

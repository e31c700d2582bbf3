/*
 * Converts between parameter maps and query-string text. encodeQuery URL-encodes each key and
 * value and joins them with decoded separators in the map's iteration order. It then URL-encodes
 * the joined string once more. parseQuery takes the text after the first decoded delimiter and
 * splits it into name-value pairs with a Scanner, keeping their order in a LinkedHashMap. It
 * returns null rather than a partial map when a pair is rejected.
 */
package com.vivo.secboxsdk.utils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class QueryStringUtil {

    /**
     * Null or empty keys and values are not encoded, so a null value is appended as the text
     * "null". Because the joined string is encoded again, escapes are doubled: a space in a value
     * becomes "+" and then "%2B".
     */
    public static String encodeQuery(Map<String, String> paramMap) throws UnsupportedEncodingException {
        List keys = new ArrayList(paramMap.keySet());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = paramMap.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 146));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 46));
            }
            // The last pair gets no trailing pair separator.
            if (i == keys.size() - 1) {
                builder.append(key).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21)).append(value);
            } else {
                builder.append(key).append(StringDecoder.decode(new byte[]{}, 246)).append(value)
                        .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20));
            }
        }
        return URLEncoder.encode(builder.toString(), StringDecoder.decode(new byte[]{}, 144));
    }

    /**
     * Null or empty input gives an empty map. Input without the delimiter also gives an empty map,
     * because paramsPart stays null.
     */
    public static Map<String, String> parseQuery(String str) {
        Map<String, String> map = new LinkedHashMap();
        if (TextUtils.isEmpty(str)) {
            return map;
        }
        String paramsPart = null;
        if (str.contains(StringDecoder.decode(new byte[]{}, 105))) {
            // Limit 2 keeps everything after the first delimiter as one piece, even if the
            // delimiter appears again.
            String[] parts = str.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), 2);
            if (parts != null && 2 == parts.length) {
                paramsPart = parts[1];
            }
        }
        if (!TextUtils.isEmpty(paramsPart)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(paramsPart);
                scanner.useDelimiter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165));
                while (scanner.hasNext()) {
                    String param = scanner.next();
                    // Limit 2 splits a pair only at its first separator, so a pair without a
                    // separator maps its name to the empty string.
                    String[] nameValue = param.split(StringDecoder.decode(new byte[]{}, 188), 2);
                    if (nameValue.length > 2) {
                        throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), -1000);
                    }
                    String name = nameValue[0];
                    String value = nameValue.length == 1 ? "" : nameValue[1];
                    // A repeated name throws, and the catch below turns that into a null result
                    // for the whole call.
                    if (map.containsKey(name)) {
                        throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 50), -1000);
                    }
                    map.put(name, value);
                }
            } catch (Exception e) {
                map = null;
                String tag = StringDecoder.decode(new byte[]{}, 254);
                String prefix = StringDecoder.decode(new byte[]{}, 173);
                SecLog.error(tag, new StringBuilder(prefix).append(e.getMessage()).toString());
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return map;
    }
}

/*
 * Provides static string helpers for joining, zero-width spacing, Base64 decoding in a shared
 * charset, and lenient float parsing. A null or empty input gives an empty string or the default
 * value rather than an exception.
 */
package ad.sdk.core.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import ad.sdk.core.base.internal.text.CharsetHolder;

public class StringUtil {
    /**
     * The separator goes only between items: join(",", {"a","b"}) gives "a,b". A null separator
     * concatenates the items, and a null element is appended as "null".
     */
    public static String join(String separator, String[] strings) {
        StringBuffer sb = new StringBuffer();
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                if (separator != null && i != 0) {
                    sb.append(separator);
                }
                sb.append(strings[i]);
            }
        }
        return sb.toString();
    }

    public static String insertZeroWidthSpaces(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(c);
            sb.append('\u200b');
        }
        return sb.toString();
    }

    public static String decodeBase64(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        Charset charset = CharsetHolder.charset;
        // Flags 10 are URL_SAFE|NO_WRAP, so the '-' and '_' alphabet is expected; malformed input
        // throws IllegalArgumentException, which is not caught here.
        return new String(Base64.decode(encoded.getBytes(charset), 10), charset);
    }

    public static float parseFloatOrDefault(String value, float defaultValue) {
        // Catching Throwable covers both a null value and malformed text: "1.5" gives 1.5f, while
        // "abc" or null gives defaultValue.
        try {
            return Float.parseFloat(value);
        } catch (Throwable th) {
            return defaultValue;
        }
    }
}

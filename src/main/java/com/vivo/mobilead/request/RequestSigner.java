/*
 * Produces a request signature: sign builds a canonical string from the HTTP method, the URL path
 * and the parameters, then hands it to HexDigest.hexDigest. buildQueryString makes the parameter
 * part independent of map order by sorting keys in a TreeMap and URL-encoding non-empty values. It
 * then joins the key/value pairs with separators and closes with a fixed suffix.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class RequestSigner {
    public RequestSigner() {
    }

    // Digest over the upper-cased method, the URL path and the sorted, encoded parameters.
    public static String sign(String method, String url, Map<String, String> params) throws Exception {
        // Only the parsed path enters the digest, so host, port or a query already in url do not
        // change the signature.
        URL parsedUrl = new URL(url);
        String logMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 112) + parsedUrl.getPath();
        Logger.debug(StringDecoder.decodeAndDecrypt(new byte[]{},  255), logMessage);
        String signature = HexDigest.hexDigest(method.toUpperCase() + "\r" + parsedUrl.getPath() + "\r" + buildQueryString(params));
        return signature;
    }

    private static String buildQueryString(Map<String, String> params) throws Exception {
        // Natural String ordering gives the same output for the same parameters in any input
        // order; a null key throws NullPointerException.
        TreeMap sorted = new TreeMap();
        StringBuilder builder = new StringBuilder();

        try {
            Iterator iterator = params.entrySet().iterator();

            Entry entry;
            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                String value;
                // Null or empty values skip encoding and are stored unchanged.
                if (TextUtils.isEmpty((CharSequence)entry.getValue())) {
                    value = (String)entry.getValue();
                } else {
                    value = URLEncoder.encode((String)entry.getValue(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 195));
                }

                sorted.put(entry.getKey(), value);
            }

            iterator = sorted.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                // The separator goes before every pair but the first, so none leads or trails.
                if (builder.length() > 0) {
                    builder.append(StringDecoder.decodeAndDecrypt(new byte[]{},  75));
                }

                builder.append((String)entry.getKey());
                builder.append(StringDecoder.decodeAndDecrypt(new byte[]{},  41));
                builder.append((String)entry.getValue());
            }

            builder.append(StringDecoder.decodeAndDecrypt(new byte[]{},  163))
                    .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98))
                    .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62))
                    .append(StringDecoder.decodeAndDecrypt(new byte[]{},  142));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset surfaces as a plain Exception with the original as its cause.
            throw new Exception(e);
        }

        return builder.toString();
    }
}

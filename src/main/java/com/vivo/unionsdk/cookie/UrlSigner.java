/*
 * Builds a signature string from a parameter map. signParams takes only the values, URL-decoding
 * each one, and signSortedValues sorts them. signAndEncode then joins them with a separator,
 * strips four-byte UTF-8 sequences, hashes the result with Wave.waveStringNet and URL-encodes a
 * prefixed form of the number. Null or empty input and most failures return an empty string.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.StringDecoder;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlSigner {
    public static String signParams(Context context, HashMap<String, String> params) {
        if (params == null) {
            // The new Throwable is created only so the log entry carries the caller's stack trace.
            Throwable t = new Throwable();
            LOG.e( StringDecoder.decode(new byte[]{}, 190),  StringDecoder.decode(new byte[]{}, 136), t);
            return "";
        }
        return signSortedValues(context,collectValues(params, true));
    }
    /**
     * Keys are dropped and only values are kept, with null values turned into empty strings. If
     * the charset is unsupported the raw value is kept.
     */
    private static ArrayList<String> collectValues(HashMap<String, String> params, boolean decode) {
        ArrayList<String> values = new ArrayList<String>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (decode) {
                    try {
                        value = URLDecoder.decode(value, StringDecoder.decode(new byte[]{}, 152));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                values.add(value);
            }
        }
        return values;
    }
    /**
     * Sorting makes the signature independent of HashMap iteration order; for example, values
     * {"b","a"} are always signed as "a" then "b".
     */
    private static String signSortedValues(Context context, ArrayList<String> values) {
        if (values == null || values.size() <= 0) {
            return "";
        }
        Collections.sort(values);

        String[] objs = new String[values.size()];
        for( int n = 0 ; n < values.size(); ++n) {
            objs[n] = values.get(n);
        }
        // The cast passes the array as the varargs array itself rather than as a single element.
        return signAndEncode(context, (Object[]) objs);
    }
    /**
     * Appends the separator before every value, null values counting as empty, and catches any
     * Throwable, returning an empty string.
     */
    private static String signAndEncode(Context context, Object... objs) {
        if (context == null || objs == null) {
            LOG.e( StringDecoder.decode(new byte[]{}, 62),  StringDecoder.decode(new byte[]{}, 92));
            return "";
        }

        try {
            StringBuffer sb = new StringBuffer();
            if (objs != null) {
                for (Object value : objs) {
                    if (value == null) {
                        value = "";
                    }
                    sb.append(StringDecoder.decode(new byte[]{}, 182));
                    sb.append(value.toString());
                }
            }
            long wave = Wave.waveStringNet(stripFourByteChars(sb.toString()));
            // The hash is a long; it is joined to a fixed prefix and URL-encoded as the return
            // value.
            return URLEncoder.encode(StringDecoder.decode(new byte[]{}, 138) + wave, StringDecoder.decode(new byte[]{}, 140));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    // Drops four-byte UTF-8 sequences before signing.
    private static String stripFourByteChars(String origin){
        try{
            List<Byte> buffer = new ArrayList<Byte>();
            byte[] originBytes = origin.getBytes( StringDecoder.decode(new byte[]{}, 65));
            final int length = originBytes.length;
            for(int i = 0 ; i<length ; i++){
                byte b = originBytes[i];
                // Masking with 0xF8 keeps the top five bits; 0xF0 marks the lead byte of a
                // four-byte UTF-8 sequence. Java bytes are signed, but (byte)0xF0 & 0xF8 still
                // gives 0xF0. With fewer than four bytes left, the byte is kept.
                if((b & 0xF8) == 0xF0 && (length - i)>=4){
                    // Skipping three more bytes plus the loop increment moves i past the whole
                    // sequence; a lead at i=2 jumps to i=6.
                    i = i + 3;
                }else{
                    buffer.add(b);
                }
            }

            byte[] dstBytes = new byte[buffer.size()];
            for( int n = 0; n < buffer.size(); ++n) {
                dstBytes[n] = buffer.get(n);
            }

            // Rebuilds the string from the kept bytes; any failure is logged and an empty string
            // is returned.
            return new String(dstBytes, StringDecoder.decode(new byte[]{}, 165));
        }catch(Exception e){
            LOG.e( StringDecoder.decode(new byte[]{}, 53), e.getMessage(), e);
        }

        return "";
    }
}

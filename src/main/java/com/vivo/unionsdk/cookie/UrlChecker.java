/*
 * Decides whether a URL points at an allowed host. isSafeUrl checks for an empty value and the
 * scheme prefix, builds a two-entry whitelist, and calls matchesHostWhitelist. That method swaps
 * out characters java.net.URI can reject, parses the host, and tests it against each whitelist
 * suffix. Any parse failure ends as false.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.StringDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class UrlChecker {
    /**
     * Shared, read-only after class initialization; escapeChars looks up each character here.
     */
    private static final HashMap<Character, String> charReplacements = new HashMap<>();

    static {
        // Characters that are replaced before the URL is parsed.
        charReplacements.put('<', StringDecoder.decode(new byte[]{}, 234));
        charReplacements.put('>', StringDecoder.decode(new byte[]{}, 212));
        charReplacements.put('|', StringDecoder.decode(new byte[]{}, 189));
        charReplacements.put('{', StringDecoder.decode(new byte[]{}, 224));
        charReplacements.put('}', StringDecoder.decode(new byte[]{}, 30));
        charReplacements.put('^', StringDecoder.decode(new byte[]{}, 4));
        charReplacements.put('`', StringDecoder.decode(new byte[]{}, 39));
        charReplacements.put(' ', StringDecoder.decode(new byte[]{}, 186));
        charReplacements.put('%', StringDecoder.decode(new byte[]{}, 56));
        charReplacements.put('\"', StringDecoder.decode(new byte[]{}, 163));
    }
    /**
     * Expects a non-null URL and whitelist. It returns false when the required prefix is missing
     * or no host can be parsed, and true on the first matching entry.
     */
    public static boolean matchesHostWhitelist(String cookieUrl, ArrayList<String> whitelist) throws URISyntaxException {
        if (!cookieUrl.startsWith( StringDecoder.decode(new byte[]{}, 213))) {
            return false;
        }
        // Escaping first keeps characters such as spaces or angle brackets from making new URI
        // throw URISyntaxException before the host is read.
        String line = escapeChars(cookieUrl);
        String host = new URI(line).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The host gets the same prefix that every whitelist entry is given below, so the endsWith
        // test works on a shared boundary.
        host = StringDecoder.decode(new byte[]{}, 61) + host;

        for (String withDot : whitelist) {
            // Entries that lack the prefix get it added here; the original list element is
            // unchanged, because only the loop variable is reassigned.
            if (!withDot.startsWith(StringDecoder.decode(new byte[]{}, 15))) {
                withDot = StringDecoder.decode(new byte[]{}, 14) + withDot;
            }
            // The host matches when it ends with a whitelisted suffix of at least two characters.
            if (host.endsWith(withDot) && withDot.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the URL one char at a time, writing the mapped string for each char in
     * charReplacements and the char itself otherwise.
     */
    private static String escapeChars(String utf8Url) {
        StringBuilder sb = new StringBuilder();
        for (char c : utf8Url.toCharArray()) {
            if (charReplacements.containsKey(c)) {
                sb.append(charReplacements.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns false for null or empty input, for a URL that matches neither accepted prefix, and
     * when parsing throws.
     */
    public static boolean isSafeUrl(String url){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!(url.startsWith(StringDecoder.decode(new byte[]{}, 22)) || url.startsWith(StringDecoder.decode(new byte[]{}, 79))))
            return false;
        // A new two-entry whitelist is built on every call.
        ArrayList<String> whiteList = new ArrayList<String>();
        whiteList.add(StringDecoder.decode(new byte[]{}, 167));
        whiteList.add(StringDecoder.decode(new byte[]{}, 25));
        try {
            return matchesHostWhitelist(url, whiteList);
        } catch (Exception e) {
            LOG.e( StringDecoder.decode(new byte[]{}, 177),  StringDecoder.decode(new byte[]{}, 78), e);
        }
        return false;
    }
}

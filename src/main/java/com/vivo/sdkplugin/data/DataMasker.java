/*
 * Masks a string for display by keeping a few leading and trailing characters around filler
 * strings. The Validator checks on the input choose which rule applies, and a null or empty input
 * gives an empty string.
 */
package com.vivo.sdkplugin.data;

import static app.crypto.StringDecoder.decode;
import static app.crypto.StringDecryptor.decodeAndDecrypt;

import android.text.TextUtils;

import com.vivo.sdkplugin.session.validation.Validator;

public class DataMasker {
    public static String mask(String str) {
        String maskedStr;
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Phone-shaped input is split on a separator and only the first part is masked: it keeps
        // min(4, length minus 3) leading characters and its last character, then another string
        // and parts[1] follow.
        if (Validator.isPhoneNumber(str)) {
            String[] parts = str.split(decodeAndDecrypt(new byte[]{}, 110));
            int localLen = parts[0].length();
            if (localLen > 3) {
                String head = parts[0].substring(0, localLen - 3 > 4 ? 4 : localLen - 3);
                String middle = decodeAndDecrypt(new byte[]{}, 159);
                String first = parts[0];
                maskedStr = head + middle + first.substring(first.length() - 1) + decode(new byte[]{-26}, 166) + parts[1];
            } else {
                maskedStr = str;
            }
        } else if (Validator.isDigitsOnly(str) && str.length() >= 7) {
            String head = str.substring(0, 3);
            String middle = decodeAndDecrypt(new byte[]{}, 23);
            String tail = str.substring(7);
            maskedStr = head + middle + tail;
        } else {
            int len = str.length();
            if (len > 3) {
                // The head is length minus 3, capped at 4, plus the last character. Length 5 keeps
                // 2 leading characters, and length 10 keeps 4.
                String head = str.substring(0, len - 3 > 4 ? 4 : len - 3);
                String middle = decodeAndDecrypt(new byte[]{}, 150);
                String tail = str.substring(str.length() - 1);
                maskedStr = head + middle + tail;
            } else if (len == 3) {
                String head = str.substring(0, 1);
                String middle = decode(new byte[]{-45}, 249);
                String tail = str.substring(str.length() - 1);
                maskedStr = head + middle + tail;
            } else {
                if (len == 2) {
                    String head = str.substring(0, 1);
                    String suffix = decodeAndDecrypt(new byte[]{}, 15);
                    maskedStr = head + suffix;
                }
                else {
                    maskedStr = str;
                }
            }
        }
        return maskedStr;
    }
}

/*
 * Two static pattern checks on strings, each compiling its regular expression again on every call.
 */
package com.vivo.sdkplugin.session.validation;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Validator {
    public static boolean isPhoneNumber(String phone) {
        // Null or empty input returns false, and so does text lacking one required substring,
        // before the full pattern runs.
        if (TextUtils.isEmpty(phone) || !phone.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 178))) {
            return false;
        }
        return Pattern.compile(StringDecoder.decodeAndDecrypt(new byte[]{}, 110)).matcher(phone).matches();
    }

    public static boolean isDigitsOnly(String str) {
        // There is no null check here, and Pattern.matcher throws NullPointerException on null, so
        // callers must pass a non-null string.
        return Pattern.compile(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30)).matcher(str).matches();
    }
}

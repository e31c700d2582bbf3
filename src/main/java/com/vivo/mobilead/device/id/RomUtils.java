/*
 * Answers device-identity questions from android.os.Build fields and from string properties read
 * reflectively through getSystemProperty. Every lookup key, class name and comparison value is
 * stored as encoded bytes and turned into text at call time by StringDecoder or StringDecryptor.
 * The checks share no state and may be called in any order.
 */
package com.vivo.mobilead.device.id;

import app.crypto.ByteCodec.StringDecoder;
import app.crypto.ByteCodec.StringDecryptor;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class RomUtils {

    /**
     * Resolves a class and a public two-String method, both named by decrypted text, and invokes
     * it with the class object as receiver, so the target must be static. Any Throwable is logged
     * through DebugLog and swallowed. A failure and a null result both come back as an empty
     * string, never null.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        Throwable error;
        String value = null;
        try {
            Class<?> spClz = Class.forName(StringDecryptor.decrypt(new byte[]{}, 127));
            String methodName = StringDecryptor.decrypt(new byte[]{}, 151);
            Method method = spClz.getMethod(methodName, String.class, String.class);
            value = (String) method.invoke(spClz, key, defaultValue);
        } catch (Throwable e) {
            error = e;
            DebugLog.log(StringDecoder.decode(new byte[]{}, 159) + error);
        }
        return value == null ? "" : value;
    }

    /**
     * Because getSystemProperty maps failures to an empty string, a missing property and a
     * reflection error both give false here.
     */
    public static boolean hasSystemPropertyOne() {
        String os = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 241), "");
        return !TextUtils.isEmpty(os);
    }

    public static boolean hasSystemPropertyTwo() {
        String os = getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 36), "");
        return !TextUtils.isEmpty(os);
    }

    /**
     * Lowercases Build.MANUFACTURER and matches one decoded value as a substring or another as a
     * prefix. A null or empty manufacturer returns false before either comparison.
     */
    public static boolean isVendorPrefixMatch() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        return manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 16))
                || manufacturer.toLowerCase().startsWith(StringDecryptor.decrypt(new byte[]{}, 219));
    }

    /**
     * Exact, case-insensitive matches of Build.MANUFACTURER or Build.BRAND against decoded values,
     * where either match is enough. The checks below follow the same pattern.
     */
    public static boolean isVendorDeviceA() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 99))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 54));
    }

    public static boolean isVendorDeviceB() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 140))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 95));
    }

    public static boolean isVendorDeviceD() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 123))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 102))
                || (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 102)));
    }

    public static boolean isVendorDeviceE() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 104))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 101))
                || (Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 22)));
    }

    /**
     * The third test uppercases Build.DISPLAY and searches it for a decrypted substring, so the
     * display string alone can produce a match.
     */
    public static boolean isVendorDeviceF() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 60))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 28))
                || Build.DISPLAY.toUpperCase().contains(StringDecryptor.decrypt(new byte[]{}, 13));
    }

    public static boolean isVendorDeviceH() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 144))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 66));
    }

    public static boolean isVendorDeviceI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 11))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 110));
    }

    public static boolean isVendorDeviceJ() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 47))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 255));
    }

    /**
     * Short-circuiting runs the reflective property lookup only when all three Build comparisons
     * fail. A non-empty value under that key then returns true.
     */
    public static boolean isVendorDeviceK() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 223))
                || (Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 193))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 164))
                || (!TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}, 172), ""))));
    }

    public static boolean isVendorDeviceL() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 83))
                || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 159));
    }

    public static boolean isVendorDeviceN() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 136))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 70))
                || (Build.BRAND.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 75)));
    }
}

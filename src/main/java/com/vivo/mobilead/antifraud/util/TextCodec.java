/*
 * Groups static string helpers: a reversible text encoding that bitwise-complements each byte and
 * writes it as hex, null, empty and blank checks, an id built from the clock and a random number,
 * and random lowercase letters. The encoding methods share complement, so decoding undoes encoding
 * only when both sides use the same default charset.
 */
package com.vivo.mobilead.antifraud.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public final class TextCodec {
    // Complements every byte of the string and writes the result as hex.
    private static String encode(String str) {
        byte[] complement = complement(str.getBytes());
        StringBuilder stringBuilder = new StringBuilder(complement.length << 1);
        for (byte b : complement) {
            // Java bytes are signed, so negatives are lifted into 0..255; for example -1 becomes
            // 255 and prints as ff.
            int i = b;
            while (i < 0) {
                i += 256;
            }
            // Integer.toString yields a single digit for values below 16, so a decoded prefix is
            // appended before it.
            if (i < 16) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, 251));
            }
            stringBuilder.append(Integer.toString(i, 16));
        }
        return stringBuilder.toString();
    }

    // Reverses encode: parses the hex and complements every byte.
    public static String decode(String str) {
        // Bytes come from the hex pairs, are complemented back, then decoded with the platform
        // default charset.
        return new String(complement(hexToBytes(str)));
    }

    /**
     * Expects an even-length string; an odd length makes the last two-character slice run past the
     * end and throw.
     */
    private static byte[] hexToBytes(String str) {
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        byte[] bArr = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            // parseInt returns 0..255, and the byte cast wraps it; ff gives -1.
            bArr[i / 2] = (byte) Integer.parseInt(new String(bytes, i, 2), 16);
        }
        return bArr;
    }

    private static byte[] complement(byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            // Flips every bit, so applying it twice restores the input; 0x41 becomes 0xBE.
            bArr2[i] = (byte) (~bArr[i]);
        }
        return bArr2;
    }

    public static String createUniqueId() {
        // Fills a decoded format with the current epoch milliseconds and a random int from 0 to
        // 99999.
        return String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 167), new Object[]{Long.valueOf(System.currentTimeMillis()), Integer.valueOf(new Random().nextInt(100000))});
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private static String trimToNull(String str) {
        if (str == null) {
            return null;
        }
        return str.trim();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean equals(String str, String str2) {
        // Two nulls compare equal here, while null and a non-null string do not.
        return TextUtils.equals(str, str2);
    }

    private static String toHex(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder(bArr.length << 1);
        for (byte b : bArr) {
            int i = b;
            while (i < 0) {
                i += 256;
            }
            if (i < 16) {
                stringBuilder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231));
            }
            stringBuilder.append(Integer.toString(i, 16));
        }
        return stringBuilder.toString();
    }

    private static String randomLetters(int i) {
        char[] cArr = new char[i];
        Random random = new Random();
        for (int i2 = 0; i2 < i; i2++) {
            // nextInt(26) gives 0..25, so each char is one of 'a' through 'z'.
            cArr[i2] = (char) (97 + random.nextInt(26));
        }
        return new String(cArr);
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            str = null;
        } else {
            str = str.trim();
        }
        // Null and whitespace-only strings both count as blank, since trimming "  " leaves "".
        return isEmpty(str);
    }

    private static boolean isNotBlank(String str) {
        if (str == null) {
            str = null;
        } else {
            str = str.trim();
        }
        return !isEmpty(str);
    }
}

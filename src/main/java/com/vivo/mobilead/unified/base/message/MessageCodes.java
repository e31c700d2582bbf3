/*
 * Maps numeric error codes to messages and builds codes with a fixed numeric prefix. The message
 * table is a static SparseArray that initMessages fills the first time getMessage or
 * getMessageOrDefault finds it empty. The parseCode methods differ only in the prefix they add,
 * and each falls back to the code it was given.
 */
package com.vivo.mobilead.unified.base.message;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * 错误码与错误信息
 */
public class MessageCodes {
    /**
     * Shared by both lookup methods and empty until the first lookup fills it.
     */
    private static SparseArray<String> messages = new SparseArray<String>();

    /**
     * 在错误码前拼接固定前缀，拼接结果无法解析时返回原错误码
     */
    public static int parseCodeA(int code) {
        // The prefix's text is joined to the code's digits, so code 5 with prefix P parses P5; a
        // result outside the int range, or a negative code whose minus sign lands mid-string,
        // throws and the code is returned unchanged.
        try {
            String str = StringDecoder.decode(new byte[] {}, 143);
            return Integer.parseInt(str + code);
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 在错误码前拼接固定前缀，拼接结果无法解析时返回原错误码
     */
    public static int parseCodeB(int code) {
        try {
            // Same joining rule as parseCodeA, with a different prefix.
            String str = StringDecryptor.decodeAndDecrypt(new byte[] {}, 58);
            return Integer.parseInt(str + code);
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 在错误码前拼接固定前缀，拼接结果无法解析时返回原错误码
     */
    public static int parseCodeC(int code) {
        try {
            // Same rule with a third prefix.
            String str = StringDecryptor.decodeAndDecrypt(new byte[] {}, 116);
            return Integer.parseInt(str + code);
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 在错误码前拼接固定前缀，拼接结果无法解析时返回原错误码
     */
    public static int parseCodeD(int code) {
        try {
            // Same rule with a fourth prefix.
            String str = StringDecoder.decode(new byte[] {}, 247);
            return Integer.parseInt(str + code);
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 在错误码前拼接固定前缀，拼接结果无法解析时返回原错误码
     */
    public static int parseCodeF(int code) {
        try {
            // Same rule with a fifth prefix.
            String str = StringDecryptor.decodeAndDecrypt(new byte[] {}, 252);
            return Integer.parseInt(str + code);
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 根据错误码获取对应的错误描述，未找到时返回默认描述
     *
     * @param code 错误码
     * @return 错误信息
     */
    public static String getMessage(int code) {
        // The table is filled lazily by checking whether it is empty, so initMessages runs again
        // only if the table is empty.
        if (messages.size() == 0) {
            initMessages();
        }

        String message = messages.get(code);
        // A code with no entry, such as 20004, or with an empty entry gets a fixed default text.
        return TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[] {}, 159) : message;
    }

    public static String getMessageOrDefault(int code, String defaultMsg) {
        if (messages.size() == 0) {
            initMessages();
        }

        String message = messages.get(code);
        // The caller's default is returned as given, null included.
        return TextUtils.isEmpty(message) ? defaultMsg : message;
    }

    private static void initMessages() {
        // Puts nine entries into the table: 2, 4, 5 and 20001 to 20007, without 20004.
        messages.put(2, StringDecoder.decode(new byte[] {}, 29));
        messages.put(4, StringDecoder.decode(new byte[] {}, 185));
        messages.put(5, StringDecryptor.decodeAndDecrypt(new byte[] {}, 37));
        messages.put(20001,
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 186));
        messages.put(20002,
                StringDecoder.decode(new byte[] {}, 46));
        messages.put(20003,
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 86));
        messages.put(20005,
                StringDecoder.decode(new byte[] {}, 51));
        messages.put(20006,
                StringDecoder.decode(new byte[] {}, 157));
        messages.put(20007,
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 193));
    }
}

/*
 * Turns a string into an uppercase-then-lowercased hex digest, using the platform default charset
 * and the algorithm whose name StringDecryptor yields; the result has two hex characters per
 * digest byte.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecryptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexDigest {

    public static final String hexDigest(String value) throws NoSuchAlgorithmException {
        char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            byte[] byteTemp = value.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance(
                    StringDecryptor.decrypt(new byte[]{75, 87, 49, 89, 10}, 100));
            messageDigest.update(byteTemp);
            byte[] mdByte = messageDigest.digest();
            int mdByteLength = mdByte.length;
            // 每个字节用 16 进制表示的话，使用两个字符
            char[] str = new char[mdByteLength * 2];
            int k = 0;
            // The byte is widened to int with its sign, so the mask is needed. For example, byte
            // -1 becomes 0xFFFFFFFF, and >>> 4 & 0xf gives 15, the character 'F', before
            // lowercasing.
            for (byte byte0 : mdByte) {
                // 取字节中高 4 位的数字转换
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // 取字节中低 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // 以小写字符串形式输出
            return new String(str).toLowerCase();
        } catch (Exception e) {
            throw e;
        }
    }
}

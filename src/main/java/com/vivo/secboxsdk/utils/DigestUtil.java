/*
 * Computes message digests of files and byte arrays and renders them as uppercase hexadecimal
 * text, returning an empty string instead of throwing when a digest cannot be produced. digestFile
 * and digestBytes both feed their input into a MessageDigest whose algorithm name is decoded at
 * runtime, then pass the raw digest through toHexString. Failures are logged through SecLog with a
 * decoded tag and the exception message. The class also offers null-or-empty checks and a helper
 * that splits the text form of its own class loader.
 */
package com.vivo.secboxsdk.utils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static boolean isEmpty(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Masks each byte with 255 to get its unsigned value, so a byte of -1 becomes 255 and "ff"
     * rather than a sign-extended negative number; the joined text is uppercased once at the end.
     */
    private static String toHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 255);
            // Values below 16, such as 10 giving "a", produce a single digit; only for those is a
            // decoded string appended before the digit.
            if (hex.length() == 1) {
                stringBuffer.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47));
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * Returns "" when the path is not a regular file, which covers a missing path and a directory.
     * Otherwise it streams the file in 20480-byte chunks into the digest.
     */
    public static String digestFile(File file) {
        if (!file.isFile()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        byte[] buffer = new byte[20480];
        MessageDigest instance;
        try {
            // The inner catch handles ordinary exceptions by logging, closing the stream and
            // returning "". The outer catch receives throwables the inner one does not handle,
            // such as Errors, closes the stream and rethrows them.
            try {
                instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 182));
                fileInputStream = new FileInputStream(file);
                // Reads until read returns -1. Only the count actually read is passed to update,
                // so a short final chunk does not add leftover bytes from an earlier read.
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    instance.update(buffer, 0, read);
                }
            } catch (Exception e) {
                String tag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 101);
                String prefix = StringDecryptor.decodeAndDecrypt(new byte[]{}, 141);
                SecLog.errorWithCause(tag, new StringBuilder(prefix).append(e.getMessage()).toString(), e);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e2) {
                        String message = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168))
                                .append(e2.getMessage()).toString();
                        SecLog.errorWithCause(StringDecoder.decode(new byte[]{}, 67), message, e2);
                    }
                }
                return "";
            }
        } catch (Throwable error) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    String message = new StringBuilder(StringDecoder.decode(new byte[]{}, 12))
                            .append(e3.getMessage()).toString();
                    SecLog.errorWithCause(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), message, e3);
                }
            }
            throw error;
        }
        // Reached only after a complete read, so the stream is open here. A failure while closing
        // is logged but the digest is still returned.
        try {
            fileInputStream.close();
        } catch (IOException e) {
            String message = new StringBuilder(StringDecoder.decode(new byte[]{}, 41))
                    .append(e.getMessage()).toString();
            SecLog.errorWithCause(StringDecoder.decode(new byte[]{}, 204), message, e);
        }
        return toHexString(instance.digest());
    }

    /**
     * Hashes the whole array in a single update call. A missing algorithm and any other exception,
     * for example from a null array, are both logged and turned into "".
     */
    public static String digestBytes(byte[] bytes) {
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
            instance.update(bytes);
            return toHexString(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            String message = new StringBuilder(StringDecoder.decode(new byte[]{}, 44))
                    .append(e.getMessage()).toString();
            SecLog.errorWithCause(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158), message, e);
            return "";
        } catch (Exception e2) {
            String message = new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159))
                    .append(e2.getMessage()).toString();
            SecLog.errorWithCause(StringDecoder.decode(new byte[]{}, 82), message, e2);
            return "";
        }
    }

    /**
     * Takes the class loader's toString text from the first occurrence of a decoded marker onward.
     * It removes every literal occurrence of one decoded string and every match of a decoded
     * regular expression, then splits on a decoded pattern. Returns null when there is no class
     * loader or the marker is absent.
     */
    public static String[] getClassLoaderParts() {
        ClassLoader classLoader = DigestUtil.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String description = classLoader.toString();
        int indexOf = description.indexOf(StringDecoder.decode(new byte[]{}, 204));
        if (indexOf != -1) {
            description = description.substring(indexOf).replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), "").replaceAll(StringDecryptor.decodeAndDecrypt(new byte[]{}, 248), "");
            return description.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193));
        }
        return null;
    }
}

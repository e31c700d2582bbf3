package com.vivo.mobilead.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** Ids and file keys for app downloads. */
public final class DownloadUtil {
    private DownloadUtil() {
    }

    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    /** MD5 of the name, in hex: a key that is safe as a file name. */
    public static String hashKey(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(name).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(name).hashCode());
        }
    }
}

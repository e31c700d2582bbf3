/*
 * The instance key is random for each process and is handed out only as copies. encrypt and sign
 * take a key as a parameter, so callers choose which key to use. Each call builds its own Cipher
 * or Mac, so no crypto state is shared between calls.
 */
package com.vivo.mobilead.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and signs ad request parameters: AES-128 (CBC, the IV before the cipher text, URL-safe
 * Base64) and HMAC-SHA256 over the sorted parameters, with a key made once per run.
 */
public final class CryptoHelper {
    private static final CryptoHelper INSTANCE = new CryptoHelper();

    private final byte[] key = new byte[16];

    private CryptoHelper() {
        // Filled once when the singleton is created, so a new process run gets a different key.
        new SecureRandom().nextBytes(key);
    }

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    public byte[] getKey() {
        // Returns a copy, so a caller that changes the returned array cannot alter the key.
        return key.clone();
    }

    public String encrypt(String text, byte[] key) throws Exception {
        byte[] iv = new byte[16];
        // A new IV for each call, so the same text encrypts to different output each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES accepts only 16-, 24- or 32-byte keys; any other length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // For example, 20 bytes of text pad to 32, plus the 16-byte IV makes 48, which encodes to
        // 64 Base64 characters.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** {"sign": hex HMAC} over "k=v" pairs sorted by key and joined with '&'. */
    public Map<String, String> sign(Map<String, String> params, byte[] key) throws Exception {
        StringBuilder content = new StringBuilder();
        // The TreeMap sorts the keys, so the signed string does not depend on the input map's
        // order: {b=2, a=1} becomes "a=1&b=2". A null key makes TreeMap throw; a null value is
        // written as "null".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8))) {
            // Each of the 32 MAC bytes becomes two lowercase hex digits, 64 in all.
            hex.append(String.format("%02x", b & 0xff));
        }
        // The returned map cannot be modified.
        return Collections.singletonMap("sign", hex.toString());
    }
}

/*
 * Encrypts cookie text per account with AES-GCM and stores it in private preferences named
 * union_cookies. The same file also holds the AES key and the name of the last account. The key is
 * made on first use and reused after that. Each stored value has the form "iv:ciphertext", with
 * both parts in Base64.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Keeps each account's web cookies encrypted (AES-GCM) in the app's private preferences. */
public class CookieEncryptUtil {
    private static final String PREFS = "union_cookies";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_LAST_ACCOUNT = "last_account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SecretKeySpec secret(Context context) throws Exception {
        // Creates a 128-bit key only when none is stored. apply writes to disk later, but later
        // reads in the same process already see the new key.
        String stored = prefs(context).getString(KEY_SECRET, null);
        if (stored == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            prefs(context).edit().putString(KEY_SECRET, stored).apply();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static boolean encrypt(Context context, String account, String cookies) throws Exception {
        // A fresh random 12-byte IV is made for each encryption, because GCM needs a unique IV for
        // every message under one key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128 passed to GCMParameterSpec is the authentication tag length in bits; the tag is
        // appended to the ciphertext by doFinal.
        cipher.init(Cipher.ENCRYPT_MODE, secret(context), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(cookies.getBytes("UTF-8"));
        // Base64 never contains ':', so decrypt's split gives exactly two parts; a 12-byte IV
        // becomes 16 characters before the colon.
        String value = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
        // commit writes synchronously and returns whether the write succeeded.
        return prefs(context).edit().putString(account, value).commit();
    }

    public static String decrypt(Context context, String account) throws Exception {
        String value = prefs(context).getString(account, null);
        if (value == null) {
            // An account with nothing stored yields null rather than an exception.
            return null;
        }
        String[] parts = value.split(":");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secret(context), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
        // If the data or the key does not match, GCM's tag check makes doFinal throw instead of
        // returning garbled text.
        return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "UTF-8");
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(KEY_LAST_ACCOUNT, null);
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(KEY_LAST_ACCOUNT, account).apply();
    }
}

/*
 * Keeps an account's cookie string encrypted under its session key and restores it into the
 * WebView CookieManager. saveCookies encrypts the string and records the key as the last account.
 * syncCookies takes the key from a session parsed out of a cookie, falling back to the last
 * account, then decrypts, splits and writes each pair. Every storage call passes the static
 * appContext, so getInstance(Context) has to run first.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.data.Session;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountCookieManager {
    /**
     * Shared by all instance methods and replaced on each getInstance(Context) call; stays null if
     * only InstanceHolder.getInstance() was used.
     */
    private static Context appContext;

    public static final class InstanceHolder {
        private static final AccountCookieManager INSTANCE = new AccountCookieManager();

        public static AccountCookieManager getInstance() {
            return INSTANCE;
        }
    }

    public static AccountCookieManager getInstance(Context context) {
        // The application context is kept, so the static field does not pin a shorter-lived
        // context such as an Activity.
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    private AccountCookieManager() {
    }

    // Splits a cookie string into name/value pairs; entries without exactly one separator are skipped.
    private static Map<String, String> parseCookies(String str) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(str)) {
            return hashMap;
        }
        for (String str2 : str.split(StringDecoder.decodeAndDecrypt(new byte[0], 52))) {
            if (!TextUtils.isEmpty(str2)) {
                String[] split = str2.split(StringDecoder.decodeAndDecrypt(new byte[0], 103));
                // The key is trimmed but the value is not. String.split drops trailing empty
                // strings, so an entry with an empty value yields one part and is skipped.
                if (split.length == 2) {
                    hashMap.put(split[0].trim(), split[1]);
                }
            }
        }
        return hashMap;
    }

    public boolean saveCookies(Session session, String str) {
        String key = session != null ? session.getKey() : null;
        boolean z = false;
        // A null session, empty key or empty cookie string returns false without touching storage.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(str)) {
            try {
                boolean encrypted = CookieEncryptUtil.encrypt(appContext, key, str);
                // Runs once encrypt returns, so the key becomes the last account even when encrypt
                // reports false; only an exception skips it.
                CookieEncryptUtil.updateLastAccount(appContext, key);
                z = encrypted;
            } catch (Exception e) {
                String str2 = StringDecoder.decodeAndDecrypt(new byte[0], 69) + e.toString();
                LOG.i(StringDecoder.decodeAndDecrypt(new byte[0], 156), str2);
            }
        }
        return z;
    }

    public void syncCookies(CompletionCallback completionCallback) {
        if (completionCallback == null) {
            return;
        }
        String str = null;
        Session parseOrderCookie = CookieHelper.parseSessionCookie(StringDecoder.decodeAndDecrypt(new byte[0], 252));
        // Without a session there is no fallback; the last account is used only when a session
        // exists but its key is empty.
        if (parseOrderCookie != null) {
            str = parseOrderCookie.getKey();
            if (TextUtils.isEmpty(str)) {
                // Fall back to the last account that stored cookies
                str = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 241), StringDecoder.decodeAndDecrypt(new byte[0], 127) + str);
                LoginAccountHolder.getInstance().setAccount(str);
            }
        }
        if (TextUtils.isEmpty(str)) {
            LOG.i(StringDecoder.decodeAndDecrypt(new byte[0], 39), StringDecryptor.decodeAndDecrypt(new byte[0], 132));
            completionCallback.onComplete();
            return;
        }
        try {
            String decrypt = CookieEncryptUtil.decrypt(appContext, str);
            if (!TextUtils.isEmpty(decrypt)) {
                CookieManager.getInstance().setAcceptCookie(true);
                // HashMap keys are unique, so a name repeated in the stored string is written
                // once, with its last parsed value, always to the same URL.
                for (Map.Entry<String, String> entry : parseCookies(decrypt).entrySet()) {
                    CookieManager.getInstance().setCookie(StringDecryptor.decodeAndDecrypt(new byte[0], 56), entry.getKey() + StringDecryptor.decodeAndDecrypt(new byte[0], 63) + entry.getValue());
                }
                // flush() is available from API 21 and persists the cookies; older devices skip
                // it.
                if (Build.VERSION.SDK_INT >= 21) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decodeAndDecrypt(new byte[0], 57), StringDecoder.decodeAndDecrypt(new byte[0], 209) + e.toString());
        } finally {
            // Runs after success, an empty decryption or an exception, so the caller is always
            // released once a key was found.
            completionCallback.onComplete();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}

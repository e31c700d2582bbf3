/*
 * Holds one app's sign-in state on top of ReportParams and converts it to and from a string map.
 * fromMap reads an enabled flag and an optional alias, then lets ReportParams fill its own fields
 * from the same map. toMap writes the flag as 1 or 0, adds the alias when present and lets the
 * superclass write its part. Several getters are aliases that return the same openId, token or
 * account field.
 */
package com.vivo.sdkplugin.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class Session extends ReportParams {
    private String alias;
    public boolean enabled = false;

    /**
     * A null or empty map logs an error and yields null; missing or empty entries leave the
     * defaults, enabled false and alias null.
     */
    public static Session fromMap(Map<String, String> vals) {
        if (vals != null && vals.size() > 0) {
            Session session = new Session();
            String enabledStr = vals.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 181));
            if (!TextUtils.isEmpty(enabledStr)) {
                // Only the exact text "1" turns the flag on; "true" or "0" leave it false.
                session.setEnabled(String.valueOf(1).equals(enabledStr));
            }
            String aliasStr = vals.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 193));
            if (!TextUtils.isEmpty(aliasStr)) {
                session.setAlias(aliasStr);
            }
            ReportParams.readFromMap(vals, session);
            return session;
        }
        LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 220), StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        return null;
    }

    /**
     * Looks only at the inherited parentId, not at the key field; a session whose parentId is
     * empty reports false even when key is set.
     */
    public boolean hasKey() {
        return !TextUtils.isEmpty(this.parentId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Map<String, String> toMap() {
        Map<String, String> vals = new HashMap<>();
        // The flag is written even when false, so the map always carries "0" or "1".
        vals.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), String.valueOf(this.enabled ? 1 : 0));
        if (!TextUtils.isEmpty(this.alias)) {
            vals.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), this.alias);
        }
        writeToMap(vals);
        return vals;
    }

    // Prefers the parent id and falls back to the app id
    public String getEffectiveId() {
        // With parentId "" and appId "a1" the result is "a1"; with parentId "p1" it is "p1".
        return !TextUtils.isEmpty(this.parentId) ? this.parentId : this.appId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        // The detailed text with ids, package name, enabled flag and app name is built only when
        // LOG.DEBUG is set; otherwise the superclass text is returned.
        if (LOG.DEBUG) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 71) + this.appId + StringDecoder.decodeAndDecrypt(new byte[]{}, 182) + this.parentId + StringDecryptor.decodeAndDecrypt(new byte[]{}, 196) + this.packageName + StringDecoder.decodeAndDecrypt(new byte[]{}, 219) + this.enabled + StringDecoder.decodeAndDecrypt(new byte[]{}, 95) + this.appName + StringDecoder.decodeAndDecrypt(new byte[]{}, 159);
        }
        return super.toString();
    }

    // The account that this session signs in as.
    private String key;
    private String openId;
    private String token;
    private String nickname;
    private String account;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Returns openId, so it always equals getOpenId.
     */
    public String getExtUid() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * This and getAccessToken both return the same token field as getToken.
     */
    public String getAuthToken() {
        return token;
    }

    public String getAccessToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the account field, the same value as getAccount.
     */
    public String getUserName() {
        return account;
    }

    /**
     * The argument is dropped; no field stores a password.
     */
    public void setPassword(String password) {
    }

    /**
     * This and getValue always return null.
     */
    public String getSessionId() {
        return null;
    }

    public String getValue() {
        return null;
    }
}

/*
 * Wraps one SharedPreferences instance to read and write the cached id, its request time in
 * milliseconds and two expiry lengths in seconds. When a key is absent, reads fall back to
 * defaults: no id, time 0, 4 hours for the short expiry and 8 hours for the long one. Every write
 * goes through apply, so later reads in this process see it at once while the disk write happens
 * afterwards.
 */
package com.vivo.ad.identifier;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdCacheStore {

    @NonNull
    private SharedPreferences preferences;

    private IdCacheStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * 未传入SharedPreferences时使用默认的存储。
     */
    public static IdCacheStore create(Context appContext, @Nullable SharedPreferences pref) {
        // A null argument selects the shared default store, so every caller that passes null works
        // on the same file.
        if(pref==null) {
            pref = IdPreferencesHolder.getPreferences(appContext);
        }
        return new IdCacheStore(pref);
    }
    private SharedPreferences getPrefs() {
        return this.preferences;
    }
    //以下是存取操作

    /**
     * 读取shortTime（秒）
     */
    public long getShortExpiry() {
        //默认值是4小时
        return getPrefs().getLong(StringDecoder.decode(new byte[]{}, 131), 4 * 60 * 60);
    }

    /**
     * 返回上一次id, 放在物理存储里。
     */
    @Nullable
    public String getStoredId() {
        return getPrefs().getString(StringDecoder.decode(new byte[]{}, 88), null);
    }
    /**
     * 上一次申请id的时间
     */
    public long getTimestamp() {
        // A default of 0 makes the first call look long expired, so that call requests a new id.
        return getPrefs().getLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), 0);
    }
    /**
     * 保存服务返回的两个缓存时间，只保存大于0的值。
     */
    public void saveTimes(long longTime, long shortTime) {
        // Values of 0 or less mean the server sent nothing; for example, (-1, 3600) stores only
        // the short expiry and keeps the old long one.
        if( longTime<=0 && shortTime<=0 ) {
            return;
        }

        SharedPreferences.Editor ed = getPrefs().edit();
        if( longTime>0 ) {
            ed.putLong(StringDecoder.decode(new byte[]{}, 52), longTime);
        }
        if(shortTime>0) {
            ed.putLong(StringDecoder.decode(new byte[]{}, 93), shortTime);
        }
        ed.apply();
    }
    /**
     * 保存新的申请id的时间
     * @param timestamp
     */
    public void saveTimestamp(long timestamp) {
        getPrefs().edit().putLong(StringDecoder.decode(new byte[]{}, 75), timestamp).apply();
    }
    /**
     * 读取longTime（秒），默认8小时
     */
    public long getLongExpiry() {
        return getPrefs().getLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), 8 * 60 * 60);
    }
    /**
     * 保存id以及申请id的时间
     */
    public void saveId(String identifier, long timestamp) {
        // The id and its time share one editor, so they are applied together.
        getPrefs().edit()
                .putString(StringDecoder.decode(new byte[]{}, 254), identifier)
                .putLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), timestamp)
                .apply();
    }
}

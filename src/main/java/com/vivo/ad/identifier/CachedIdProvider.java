/*
 * Returns a cached identifier and uses the seconds elapsed since the stored request time to decide
 * whether to renew it. Past the long expiry, or with no stored id, a new id is made, saved and
 * reported in the background through IdRequestLoader. Past only the short expiry, the stored time
 * is reset to now and the old id is kept; otherwise the id is returned as it is.
 */
package com.vivo.ad.identifier;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CachedIdProvider {

    public synchronized static String getOrRefreshId(Context appContext, SharedPreferences preferences) {
        IdCacheStore cache = IdCacheStore.create(appContext, preferences);
        long requestTime = System.currentTimeMillis();
        String cachedId = cache.getStoredId();
        long lastRefreshTime = cache.getTimestamp();

        // Absolute value, so a stored time that is ahead of the clock still ages the id.
        long diff = Math.abs(requestTime - lastRefreshTime)/1000;
        if(( diff > cache.getLongExpiry()) || TextUtils.isEmpty(cachedId) ) {
            String returnedIdentifier = IdRequestLoader.startRequest(appContext, cache, requestTime);
            if (DebugLog.enabled) {
                DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 83) + returnedIdentifier + StringDecoder.decode(new byte[]{}, 46) + lastRefreshTime + StringDecoder.decode(new byte[]{}, 187) + cache.getLongExpiry());
            }
            return returnedIdentifier;
        } else if( diff > cache.getShortExpiry() ) {
            // With the default expiries, a last time 5 hours back gives diff 18000: that is over
            // 14400 but under 28800, so only the stored time moves.
            cache.saveTimestamp(requestTime); //更新一个临时的最后申请时间，过程中同一个id，会采用临时的最后申请时间
            if (DebugLog.enabled) {
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 158) + cachedId + StringDecryptor.decodeAndDecrypt(new byte[]{}, 184) + lastRefreshTime + StringDecryptor.decodeAndDecrypt(new byte[]{}, 201) + cache.getShortExpiry());
            }
            return cachedId;
        } else {
            if (DebugLog.enabled) {
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, 18), StringDecryptor.decodeAndDecrypt(new byte[]{}, 93) + cachedId + StringDecoder.decode(new byte[]{}, 150) + lastRefreshTime + StringDecoder.decode(new byte[]{}, 221) + cache.getShortExpiry());
            }
            return cachedId;
        }
    }
}

/*
 * Routes bidding results to one background thread for reporting, and caches per-key tokens
 * produced through a native bridge. The map entry points read an id and a code from a loosely
 * typed map, using -1 for missing or non-Integer values. They pass these, with the ad info, config
 * and bidding object, to one of two posting methods. Each posting method queues a Runnable on the
 * shared background handler, so the report work runs off the caller's thread in the order it was
 * posted.
 */
package ad.sdk.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import ad.sdk.core.base.internal.entity.AdInfo;
import ad.sdk.core.base.internal.report.AdConfig;
import ad.sdk.core.base.internal.report.AdReporter;
import ad.sdk.core.base.internal.env.AppContextHolder;

public class BidDispatcher {
    /**
     * Static and shared by every caller, and written only by cacheToken; a later call with the
     * same key replaces the earlier value.
     */
    public static final Map<String, String> tokenCache = new HashMap();
    public static final Set<String> reportedKeys = new HashSet();
    public static final String logTag = StringDecoder.decode(new byte[]{}, 118);

    /**
     * Reads an int preference with default 0 from the app-wide preferences; the value read is
     * discarded.
     */
    public static boolean isFeatureEnabled() {
        AppContextHolder.getInstance().getPreferences().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), 0);
        throw null;
    }

    /**
     * Converts the int to its decimal text (42 becomes "42") and hands it to the native bridge; a
     * BridgeException propagates, so the caller decides how to handle failure.
     */
    public static String encodeInt(int value) throws NativeBridge.BridgeException {
        return NativeBridge.query(String.valueOf(value));
    }

    /**
     * The string read from the map fills postReport's key slot, and this method's own key argument
     * becomes the token; a missing map gives -1, -1 and "".
     */
    public static void bidFromMap(Map<String, Object> map, String key, AdInfo adInfo, AdConfig adConfig, IBidding bidding) {
        int id = getMapInt(map, StringDecryptor.decodeAndDecrypt(new byte[]{}, 198));
        int code = getMapInt(map, StringDecoder.decode(new byte[]{}, 23));
        postReport(id, code, getMapString(map, StringDecryptor.decodeAndDecrypt(new byte[]{}, 57)), key, adInfo, adConfig, bidding);
    }

    /**
     * Unlike bidFromMap, this reads no string from the map and goes down the success path, with
     * key passed on as the token.
     */
    public static void loadFromMap(Map<String, Object> map, AdInfo adInfo, String key, AdConfig adConfig, IBidding bidding) {
        int id = getMapInt(map, StringDecoder.decode(new byte[]{}, 227));
        int code = getMapInt(map, StringDecoder.decode(new byte[]{}, 89));
        postToHandler(id, code, adInfo, key, adConfig, bidding);
    }

    public static void reportError(int id, int adType, String key, String token, AdInfo adInfo, AdConfig adConfig, IBidding bidding) {
        doReport(id, adType, key, token, adInfo, adConfig, bidding);
        throw null;
    }

    /**
     * Uses the same -1 sentinel that getMapInt returns for a missing value.
     */
    public static void postRequest(int id, AdInfo adInfo, String token, AdConfig adConfig, IBidding bidding) {
        // No ad type is known here
        postToHandler(id, -1, adInfo, token, adConfig, bidding);
    }

    /**
     * Returns at once; reportError runs later on the background handler's thread, with the
     * arguments captured as they were at post time.
     */
    public static void postReport(int id, int adType, String key, String token, AdInfo adInfo, AdConfig adConfig, IBidding bidding) {
        BackgroundHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                BidDispatcher.reportError(id, adType, key, token, adInfo, adConfig, bidding);
                throw null;
            }
        });
    }

    /**
     * Queues the success path, reportSuccess, on the same background thread, so it stays ordered
     * with postReport work.
     */
    public static void postToHandler(final int id, final int adType, final AdInfo adInfo, final String token, final AdConfig adConfig, final IBidding bidding) {
        BackgroundHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                BidDispatcher.reportSuccess(id, adType, adInfo, token, adConfig, bidding);
                throw null;
            }
        });
    }

    /**
     * Never returns null: a null map, an absent key or a non-String value all give "".
     */
    public static String getMapString(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value instanceof String ? (String) value : "";
    }

    /**
     * Accepts only a boxed Integer; a Long 5L or the String "5" both yield -1, which is the same
     * value as an absent key.
     */
    public static int getMapInt(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        return -1;
    }

    /**
     * Sends the fixed event code 1408004 with the config; it is distinct from doReport's 1408005,
     * so the two paths stay separate in reports.
     */
    public static void reportSuccess(int id, int adType, AdInfo adInfo, String token, AdConfig adConfig, IBidding bidding) {
        AdReporter.report(1408004, adConfig);
        isFeatureEnabled();
        throw null;
    }

    /**
     * Unlike reportSuccess, this passes adType as the reported value alongside the event code.
     */
    public static void doReport(int id, int adType, String key, String token, AdInfo adInfo, AdConfig adConfig, IBidding bidding) {
        AdReporter.reportWithValue(1408005, adConfig, adType);
        isFeatureEnabled();
        throw null;
    }

    /**
     * Nested holder class, so the thread starts lazily on the first access to handler, that is, on
     * the first post. One looper then runs every posted Runnable in sequence.
     */
    public static class BackgroundHandler {
        public static final Handler handler;

        static {
            HandlerThread thread = new HandlerThread(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164));
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * A null or empty key is ignored. If the bridge fails, the error is logged and the cache is
     * left unchanged.
     */
    public static void cacheToken(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            String encoded = encodeInt(value);
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, 169), encoded);
            tokenCache.put(key, encoded);
        } catch (NativeBridge.BridgeException e) {
            Logger.logErrorWithCause(logTag, StringDecoder.decode(new byte[]{}, 87) + e.getMessage(), e);
        }
    }
}

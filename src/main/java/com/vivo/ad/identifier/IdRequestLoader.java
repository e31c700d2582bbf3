/*
 * Creates new identifiers and reports each one in the background. startRequest saves a random id
 * with its time, queues a task on a single-thread executor and returns at once; the task then
 * passes the id to a content provider through ContentResolver.call. A non-empty reply is read as
 * JSON, and only its two expiry values are kept, through IdCacheStore.saveTimes, while its other
 * fields are only logged.
 */
package com.vivo.ad.identifier;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class IdRequestLoader {
    private static ExecutorService executor;

    public static void load(Context context, String identifier, IdCacheStore cache) {
        queryAndParse(context, identifier, cache);
    }

    /**
     * Failures, from a missing provider to a null or empty reply, end in a log line rather than an
     * exception, so the queued task finishes quietly.
     */
    private static void queryAndParse(Context context, String identifier, IdCacheStore cache) {
        boolean success = false;
        try {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 239));
            Bundle request = new Bundle();

            request.putString(StringDecoder.decode(new byte[]{}, 156), identifier);
            Bundle result = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 207), null, request);

            if(result != null) {
                String response = result.getString(StringDecoder.decode(new byte[]{}, 82));
                DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 220) + response);
                if((!TextUtils.isEmpty(response))) {
                    // 收到非空的响应即不再记录失败
                    success = true;
                    try {
                        JSONObject jsonResult = new JSONObject(response);
                        int success_flag = jsonResult.optInt(StringDecoder.decode(new byte[]{}, 195));

                        String id = jsonResult.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187));

                        // 缓存时间（秒）
                        long cacheLongTime = jsonResult.optLong(StringDecoder.decode(new byte[]{}, 118), -1L);
                        long cacheTime = jsonResult.optLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), -1L);

                        cache.saveTimes(cacheLongTime, cacheTime);

                        DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 59) + success_flag + StringDecoder.decode(new byte[]{}, 127) + id + StringDecryptor.decodeAndDecrypt(new byte[]{}, 72) + cacheLongTime + StringDecoder.decode(new byte[]{}, 37) + cacheTime);
                    } catch( JSONException e) {
                        DebugLog.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), StringDecryptor.decodeAndDecrypt(new byte[]{}, 23), e);
                    }
                }
            }
        } catch( Exception ex) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, 239), StringDecryptor.decodeAndDecrypt(new byte[]{}, 236), ex);
        }

        if(!success) {
            DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 254));
        }
    }

    public static String startRequest(Context appContext, IdCacheStore cache, long requestTime) {
        // Decimal text of the absolute value of a random int, for example "123456789".
        final String identifier = Integer.toString(Math.abs((new Random()).nextInt()));
        // Saved before the task is queued, so callers arriving while the reply is pending find
        // this id and a fresh time, and they take the shorter branches.
        cache.saveId(identifier, requestTime);
        if( executor==null ) {
            // Zero core threads and an unbounded queue mean at most one worker runs. Tasks run one
            // at a time in submit order, and the thread ends after 3 idle seconds.
            executor = new ThreadPoolExecutor(0, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                IdRequestLoader.load(appContext, identifier, cache);
            }
        });
        return identifier;
    }
}

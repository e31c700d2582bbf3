/*
 * Makes sure one resource URL is in the resource cache, downloading it only when absent. It
 * reports the outcome both through the optional callback and as the return value: 0 for success,
 * whether cached or downloaded, and 1 for failure.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.Logger;

import java.util.concurrent.Callable;

public class ResourceDownloadTask implements Callable<Integer> {
    private String url;
    private ErrorCallback callback;

    public ResourceDownloadTask(String placementId, String url, ErrorCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails at once with error code 402122, without touching the cache.
        if (url == null) {
            if (callback != null) {
                callback.onError(new AdError(402122, StringDecryptor.decodeAndDecrypt(new byte[]{}, 152), null, null));
            }
            return 1;
        }

        boolean isExist = ResourceCache.getInstance().isCached(url);
        String message = StringDecoder.decode(new byte[]{}, 123) + isExist;
        Logger.info(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), message);

        if (isExist) {
            if (callback != null) {
                callback.onSuccess();
            }
            return 0;
        }
        CacheRequest resourceRequest = new CacheRequest(url, null);
        HttpRequestTask request = new HttpRequestTask(resourceRequest);
        try {
            // Passes 3 to requestWithRetry; a RequestException after that becomes an AdError with
            // the same code and message.
            request.requestWithRetry(3);
        } catch (RequestException e) {
            if (callback != null) {
                callback.onError(new AdError(e.getErrorCode(), e.getErrorMessage(), null, null));
            }
            return 1;
        }

        if (callback != null) {
            callback.onSuccess();
        }
        return 0;
    }
}

/*
 * Downloads one URL into the resource cache unless the cache already has it, then reads it back as
 * a bitmap or as bytes and a file and returns them in a LoadResult. A task holds a list of
 * callbacks: the first comes from its builder, and more are added by later requests for the same
 * URL. The caller runs call on an executor and then calls one dispatch method, which hands each
 * callback to the thread pool and empties the list.
 */
package com.vivo.mobilead.util.imagecache;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.request.HttpRequestTask;
import com.vivo.mobilead.request.NetworkRequest;
import com.vivo.mobilead.request.RequestException;
import androidx.annotation.NonNull;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.ThreadPool;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class LoadTask implements Callable<LoadResult> {

    public Builder builder;
    /**
     * A Vector, so single add and clear calls are synchronized across the handler and executor
     * threads.
     */
    public List<LoadCallback> callbacks;

    public LoadTask(Builder builder) {
        this.builder = builder;
        this.callbacks = new Vector<>();
        // A null builder callback is left out, so the list may start empty.
        if (Builder.getCallback(builder) != null) {
            callbacks.add(Builder.getCallback(builder));
        }
    }

    @Override
    public LoadResult call() {
        String url = Builder.getUrl(builder);
        // A null or empty URL fails the isEmpty check and so takes the bitmap path.
        boolean canUseFileCache = (!TextUtils.isEmpty(url) && url.endsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 32)));
        // When hasGeneral reports the URL, no request is made and the result is read straight from
        // the cache below.
        boolean isContainInCache = ResourceCache.getInstance().hasGeneral(url);
        LoadResult result = new LoadResult();
        if (!isContainInCache) {
            NetworkRequest request = new NetworkRequest(url, null);
            HttpRequestTask task = new HttpRequestTask(request);
            try {
                // Passes 1 to requestWithRetry. A successful Response, or a response of any other
                // type, falls through to the cache read below, which returns whatever the cache
                // now holds for the URL.
                Object response = task.requestWithRetry(1);
                if (response instanceof NetworkRequest.Response) {
                    boolean success = ((NetworkRequest.Response) response).success;
                    if (!success) {
                        // A failed response returns error 40214 at once, with no cache read.
                        result.error = new VivoAdError(40214, StringDecoder.decodeAndDecrypt(new byte[]{}, 184));
                        return result;
                    }
                }
            } catch (RequestException e) {
                String exceptionString = StringDecryptor.decodeAndDecrypt(new byte[]{}, 74) + e.getMessage();
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), exceptionString);
                // Request exceptions are logged with their message and mapped to the same code,
                // 40214.
                result.error = new VivoAdError(40214, StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
                return result;
            }
        }
        if (!canUseFileCache) {
            result.bitmap = ResourceCache.getInstance().getBitmap(url);
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                result.file = ResourceCache.getInstance().getFile(url);
            }
            result.bytes = ResourceCache.getInstance().readBytes(url);
        }
        // If the cache read finds nothing, the result has no error and null data, and the caller
        // passes those nulls on through dispatch.
        return result;
    }

    /**
     * Called from CachedRunnable on the loader's handler thread, possibly while call is still
     * running on the executor.
     */
    public void addCallback(LoadCallback callback) {
        callbacks.add(callback);
    }

    public void dispatchBitmap(final Bitmap bitmap) {
        try {
            for (final LoadCallback callback : callbacks) {
                if (callback != null) {
                    enqueue(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onBitmapLoaded(Builder.getUrl(builder), bitmap);
                        }
                    });
                }
            }
            // Clearing after dispatch keeps a callback from being notified twice; each queued
            // runnable already holds its own reference.
            callbacks.clear();
        } catch (Exception e) {
            Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), e.getMessage());
        }
    }

    public void dispatchFile(final byte[] bytes, final File file) {
        try {
            for (final LoadCallback callback : callbacks) {
                if (callback != null) {
                    enqueue(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFileLoaded(Builder.getUrl(builder), bytes, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), e.getMessage());
        }
    }

    /**
     * Has no try/catch of its own, so an exception thrown while iterating the list reaches the
     * caller.
     */
    public void dispatchError(final VivoAdError error) {
        for (final LoadCallback callback : callbacks) {
            if (callback != null) {
                enqueue(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    /**
     * Hands each callback to the shared thread pool instead of running it on the dispatching
     * thread.
     */
    private void enqueue(SafeRunnable runnable) {
        ThreadPool.getInstance().execute(runnable);
    }

    /**
     * Holds the URL and one optional callback; the static getters let LoadTask read the private
     * fields.
     */
    public static class Builder {

        public Builder(String url) {
            setUrl(url);
        }

        public static LoadCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        /**
         * ImageLoader rejects empty URLs before a builder is made, and call also accepts an empty
         * one.
         */
        @NonNull
        private String url;
        private LoadCallback callback;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCallback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public LoadTask build() {
            return new LoadTask(this);
        }
    }
}

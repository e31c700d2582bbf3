/*
 * Keeps one shared loader that owns a background handler thread and a static map from URL to the
 * LoadTask currently downloading it. Callers pass a URL and an optional callback. An empty URL
 * fails at once on the thread pool. Any other URL goes to a LoadRunnable on the task executor,
 * which uses the map and this handler to merge repeated requests for the same URL.
 */
package com.vivo.mobilead.util.imagecache;

import app.crypto.StringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadPool;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    private static volatile ImageLoader instance;
    /**
     * Static, so every caller shares it. LoadRunnable adds an entry before a download starts and
     * removes it through the handler once the download is done.
     */
    private static ConcurrentHashMap<String, LoadTask> cache = new ConcurrentHashMap<>();
    private Handler handler;
    private HandlerThread thread = new HandlerThread(StringDecoder.decodeAndDecrypt(new byte[]{}, 159));

    private ImageLoader() {
        // getLooper returns null for a thread that was never started, so the thread must be
        // started before the Handler is built.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ConcurrentHashMap getCache() {
        return cache;
    }

    public static ImageLoader getInstance() {
        // Double-checked locking: the volatile field keeps another thread from seeing a half-built
        // instance, and the lock stops two threads from creating two loaders.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    public void load(String url) {
        loadWithCallback(url, null);
    }

    public void loadWithCallback(String url, final LoadCallback callback) {
        // For a null or empty URL the callback gets error 40219, posted to the thread pool so it
        // never runs on the caller's thread; a null callback is just skipped.
        if (TextUtils.isEmpty(url)) {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        callback.onError(new VivoAdError(40219, StringDecoder.decodeAndDecrypt(new byte[]{}, 9)));
                    }
                }
            });
            return;
        }
        TaskExecutor.execute(new LoadRunnable(this, url, callback));
    }
}

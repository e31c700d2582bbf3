/*
 * Runs one load request. It first tries the resource cache, then either joins a download already
 * recorded in ImageLoader's map or starts a new LoadTask and waits for it. URLs ending in a
 * decoded suffix are handled as files (bytes, plus a File on API 28 and later); all other URLs are
 * handled as bitmaps. Results reach callbacks through the thread pool, while joining an existing
 * task and clearing the map entry are both posted to the loader's single handler thread, which
 * runs them in order.
 */
package com.vivo.mobilead.util.imagecache;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadPool;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LoadRunnable extends SafeRunnable {

    public final String url;
    public final LoadCallback callback;
    public final ImageLoader imageLoader;

    public LoadRunnable(ImageLoader imageLoader, String url, LoadCallback callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        File file = null;
        Bitmap bitmap = null;
        byte[] bytes = null;
        // Chooses file or bitmap form by the URL's suffix; the result dispatch after a download
        // makes its own suffix check.
        boolean canUseFileCache = url.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
        if (!canUseFileCache) {
            bitmap = ResourceCache.getInstance().getBitmap(url);
        } else {
            // The File is only looked up on API 28 and later; on older systems only the bytes are
            // returned.
            if (Build.VERSION.SDK_INT >= 28) {
                file = ResourceCache.getInstance().getFile(url);
            }
            bytes = ResourceCache.getInstance().readBytes(url);
        }
        // Any cache hit completes straight away without touching the in-flight map.
        if (bitmap != null || bytes != null || file != null) {
            ThreadPool.getInstance().execute(new CompleteRunnable(bytes, file, bitmap));
        } else {
            LoadTask mapTask = (LoadTask) ImageLoader.getCache().get(url);
            // Another request for this URL is already running, so this callback joins that task on
            // the handler thread instead of starting a second download; with a null callback there
            // is nothing to join, and a new task is created and replaces the map entry.
            if (mapTask != null && callback != null) {
                ImageLoader.getHandler(imageLoader).post(new CachedRunnable());
            } else {
                LoadTask task = new LoadTask.Builder(url)
                        .setCallback(callback)
                        .build();
                ImageLoader.getCache().put(url, task);
                Future<LoadResult> future = TaskExecutor.submit(task);
                try {
                    // Blocks this executor thread for up to 10000 ms (10 s). A timeout, an
                    // interruption or an exception thrown by the task lands in the catch and is
                    // reported as error 402110.
                    LoadResult result = future.get(10000, TimeUnit.MILLISECONDS);
                    if (result.error == null) {
                        if (!url.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247))) {
                            task.dispatchBitmap(result.bitmap);
                        } else {
                            task.dispatchFile(result.bytes, result.file);
                        }
                    } else {
                        task.dispatchError(result.error);
                    }
                } catch (Exception e) {
                    if (task != null) {
                        task.dispatchError(new VivoAdError(402110, StringDecoder.decodeAndDecrypt(new byte[]{}, 200)));
                    }
                } finally {
                    // Runs after the dispatch, whether it succeeded or failed, and is posted to
                    // the same handler as CachedRunnable so map changes happen in order on one
                    // thread.
                    ImageLoader.getHandler(imageLoader).post(new ResultRunnable());
                }
            }
        }
    }

    /**
     * Delivers a cache hit on the thread pool: the bitmap if there is one, otherwise the bytes and
     * the file, either of which may be null.
     */
    class CompleteRunnable extends SafeRunnable {
        private Bitmap bitmap;
        private byte[] bytes;
        private File file;
        public CompleteRunnable(byte[] bytes, File file, Bitmap bitmap) {
            this.bitmap = bitmap;
            this.bytes = bytes;
            this.file = file;
        }

        @Override
        public void safelyRun() {
            if (callback != null) {
                if (bitmap != null) {
                    callback.onBitmapLoaded(url, bitmap);
                } else {
                    callback.onFileLoaded(url, bytes, file);
                }
            }
        }
    }

    /**
     * Runs on the handler thread and looks the task up again, because the entry may have been
     * removed after the check in safelyRun.
     */
    class CachedRunnable extends SafeRunnable {
        @Override
        public void safelyRun() {
            LoadTask cachedTask = (LoadTask) ImageLoader.getCache().get(url);
            if (cachedTask != null) {
                cachedTask.addCallback(callback);
            }
        }
    }

    class ResultRunnable extends SafeRunnable {
        @Override
        public void safelyRun() {
            ImageLoader.getCache().remove(url);
        }
    }
}

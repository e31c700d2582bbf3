/*
 * A WorkManager worker that runs one download. doStartWork reads the URL, file name, Wi-Fi flag,
 * retry count, priority, expected length, user agent, headers and resume flag from the work's
 * input data. It then hands them, with an anonymous OkHttp callback, to startDownload. Per-run
 * state (the live Call, attempt count, open RandomAccessFile, content length and client) sits in
 * public fields. Static helpers read or set that state and forward to reportState, downloadFile
 * and notifyResult, so objects holding a worker reference, such as DownloadCallback, can drive it.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util._7HytEYV;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DownloadWorker extends ListenableWorker
{

    public Call call;
    public int attempts;
    /**
     * A RandomAccessFile permits seeking and writing at any offset within the file.
     */
    public RandomAccessFile file;
    public long contentLength;
    public OkHttpClient client;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        StringDecryptor.decrypt(new byte[]{}, 26);
    }

    /**
     * Static forwarders let code holding a worker reference reach its instance methods, including
     * the final native ones, without adding logic of their own.
     */
    public static void runDownloadFile(DownloadWorker worker, String url, String fileName, boolean useProgress, boolean wifiOnly) {
        worker.downloadFile(url, fileName, useProgress, wifiOnly);
    }

    /**
     * Setters return the value just stored, so they work inside expressions; setAttempts(w, 2)
     * stores 2 and returns 2.
     */
    public static int setAttempts(DownloadWorker worker, int attempts) {
        worker.attempts = attempts;
        return attempts;
    }

    public static int getAttempts(DownloadWorker worker) {
        return worker.attempts;
    }

    public static RandomAccessFile setFile(DownloadWorker worker, RandomAccessFile file) {
        worker.file = file;
        return file;
    }

    public static long getContentLength(DownloadWorker worker) {
        return worker.contentLength;
    }

    public static RandomAccessFile getFile(DownloadWorker worker) {
        return worker.file;
    }

    public static void runReportState(DownloadWorker worker, int status, String url, boolean useProgress) {
        worker.reportState(status, url, useProgress);
    }

    public static void runNotifyResult(DownloadWorker worker, boolean isSuccess, String url, String fileName, int maxRetries, int priority, String error) {
        worker.notifyResult(isSuccess, url, fileName, maxRetries, priority, error);
    }

    @Override
    @NonNull
    public native ListenableFuture<Result> startWork();

    public native void restoreInfo(DownloadInfo2 info);

    public native void startDownload(String url, String fileName, long contentLength, String userAgent, String headers, boolean wifiOnly, boolean resumable, int maxRetries, int priority, Callback callback);

    /**
     * The callback is created first so that the same object is both passed to startDownload and
     * returned to the caller.
     */
    private Object doStartWork(CallbackToFutureAdapter.Completer completer) {
        final Callback callback = new Callback() {
            static {
                _7HytEYV.classes2Init0(761);
            }

            @Override
            public native void onFailure(Call call, IOException e);

            @Override
            public native void onResponse(Call call, Response response);

        };

        String url = getInputData().getString(StringDecryptor.decrypt(new byte[]{}, 135));
        String fileName = getInputData().getString(StringDecryptor.decrypt(new byte[]{}, 35));

        // Defaults used when a key is absent: wifiOnly false, maxRetries 1 and priority 1 (the
        // same as DownloadRequest's defaults), contentLength -1, and resumable true; getString
        // returns null for absent string keys.
        boolean wifiOnly = getInputData().getBoolean(StringDecryptor.decrypt(new byte[]{}, 129), false);
        int maxRetries = getInputData().getInt(StringDecoder.decode(new byte[]{}, 200),1);
        int priority = getInputData().getInt(StringDecoder.decode(new byte[]{}, 143),1);

        long contentLength = getInputData().getLong(StringDecoder.decode(new byte[]{}, 185),-1);
        String userAgent = getInputData().getString(StringDecoder.decode(new byte[]{}, 217));

        String headers = getInputData().getString(StringDecryptor.decrypt(new byte[]{}, 220));


        // Here resumable defaults to true, unlike the false default of DownloadRequest.resumable,
        // so work queued without this key is treated as resumable.
        boolean resumable = getInputData().getBoolean(StringDecoder.decode(new byte[]{}, 119),true);


        // maxRetries and priority are both ints placed next to each other, so swapping them would
        // still compile; keep this order matched to startDownload's signature.
        startDownload(url, fileName, contentLength, userAgent, headers, wifiOnly, resumable, maxRetries, priority, callback);

        return callback;
    }

    /**
     * Entry point for a CallbackToFutureAdapter resolver, passing the completer on unchanged.
     */
    public Object startWithCompleter(CallbackToFutureAdapter.Completer completer) {
        return doStartWork(completer);
    }

    public final native void reportState(int status, String url, boolean useProgress);

    /**
     * WorkManager calls onStopped when this work is cancelled or its constraints stop holding.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public native void onStopped();

    public final native void downloadFile(String url, String fileName, boolean useProgress, boolean wifiOnly);

    public final native void notifyResult(boolean isSuccess, String url, String fileName, int maxRetries, int priority, String error);

    static {
        _7HytEYV.classes2Init0(994);
    }
}

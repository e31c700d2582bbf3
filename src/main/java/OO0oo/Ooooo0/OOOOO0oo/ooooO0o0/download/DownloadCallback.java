/*
 * An OkHttp callback that carries one download's settings (expected length, Wi-Fi flag, URL, file
 * name, retry count, priority, headers, target file and resume flag) together with the worker that
 * owns the download. Its native response and failure handlers can then act on that worker using
 * the captured values.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.download;

import android.support.util._7HytEYV;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback
{
    /**
     * Final reference, so each callback stays tied to the one worker it was built for.
     */
    public final DownloadWorker worker;
    public final long contentLength;
    public final Callback callback;
    public final boolean wifiOnly;
    public final String url;
    public final String fileName;
    public final int maxRetries;
    public final int priority;
    public final String headers;
    public final File file;
    public final boolean resumable;
    static {
        _7HytEYV.classes2Init0(622);
    }

    /**
     * Only copies arguments into final fields with no checks, so a null url, file or worker passes
     * through unchanged.
     */
    public DownloadCallback(DownloadWorker worker, long contentLength, Callback callback, boolean wifiOnly, String url, String fileName, int maxRetries,
            int priority, String headers, File file, boolean resumable) {
        this.worker = worker;
        this.contentLength = contentLength;
        this.callback = callback;
        this.wifiOnly = wifiOnly;
        this.url = url;
        this.fileName = fileName;
        this.maxRetries = maxRetries;
        this.priority = priority;
        this.headers = headers;
        this.file = file;
        this.resumable = resumable;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call called, Response response);
}

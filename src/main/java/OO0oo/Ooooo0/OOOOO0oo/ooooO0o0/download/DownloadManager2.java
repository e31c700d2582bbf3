/*
 * Coordinates download requests. A DownloadRequest built with fluent setters is scheduled or
 * enqueued to get a long task id, listeners are registered against that id, and cancellation works
 * either by id or by URL. The manager registers itself with the default EventBus when constructed,
 * so DownloadInfo2 events posted from any thread arrive at onMessageEvent on the main thread. A
 * static field holds an instance, and getInstance is the only accessor declared for it.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.download;

import android.content.Context;
import android.support.util._7HytEYV;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2
{
    public static DownloadManager2 instance;
    public Context context;
    /**
     * requests and listeners are keyed by the long task id, while cancelled and finished are keyed
     * by URL string, matching the id form of cancel and the URL form of cancelByUrl.
     */
    public HashMap<Long, DownloadRequest> requests;
    public HashMap<String, Boolean> cancelled;
    public HashMap<String, Boolean> finished;
    public HashMap<Long, DownloadListener2> listeners;

    public DownloadManager2(final Context context) {
        this.context = context;
        requests = new HashMap<>();
        cancelled = new HashMap<>();
        finished = new HashMap<>();
        listeners = new HashMap<>();
        // Registration happens before the constructor returns, so events can arrive as soon as the
        // manager exists; EventBus requires at least one @Subscribe method, such as
        // onMessageEvent, for this call to succeed.
        EventBus.getDefault().register(this);
    }

    public static native DownloadManager2 getInstance(final Context p0);

    public native long schedule(final DownloadRequest p0);

    public final native long enqueue(final DownloadRequest p0);

    public native void cancelByUrl(final String p0);

    public final native String getDownloadDir(final Context p0);

    public native void addListener(final long p0, final DownloadListener2 p1);

    public final native void cancel(final long p0);

    /**
     * ThreadMode.MAIN makes EventBus deliver each DownloadInfo2 on the Android main thread
     * whatever thread posted it, so this handler must not block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(final DownloadInfo2 info);

    static {
        _7HytEYV.classes2Init0(930);
    }

    public interface DownloadListener2
    {
         void onTaskUpdated(final DownloadInfo2 p0);
    }

    /**
     * Defaults: maxRetries 1, priority 1, and empty userAgent and headers; wifiOnly and resumable
     * start false and fileName null until set.
     */
    public static class DownloadRequest
    {
        public boolean wifiOnly;
        public boolean resumable;
        public String fileName;
        public String userAgent = "";
        public int maxRetries = 1;
        public int priority = 1;
        public String headers = "";
        public String url;
        static {
            _7HytEYV.classes2Init0(111);
        }

        public DownloadRequest(final String url) {
        	this.url = url;
        }

        /**
         * Static accessors take the request as an argument and return its field directly; passing
         * a null request throws NullPointerException.
         */
        public static int getMaxRetries(final DownloadRequest request) {
            return request.maxRetries;
        }

        public static String getHeaders(final DownloadRequest request) {
            return request.headers;
        }

        public static String getUserAgent(final DownloadRequest request) {
            return request.userAgent;
        }

        public static boolean isResumable(final DownloadRequest request) {
            return request.resumable;
        }

        public static String getFileName(final DownloadRequest request) {
            return request.fileName;
        }

        public static boolean isWifiOnly(final DownloadRequest request) {
            return request.wifiOnly;
        }

        public static int getPriority(final DownloadRequest request) {
            return request.priority;
        }

        public static String getUrl(final DownloadRequest request) {
            return request.url;
        }

        /**
         * Each setter's DownloadRequest return type allows chaining, for example new
         * DownloadRequest(url).setFileName(name).setWifiOnly(true).
         */
        public native DownloadRequest setUrl(final String p0);

        public native DownloadRequest setFileName(final String p0);

        public native DownloadRequest setWifiOnly(final boolean p0);

        public native DownloadRequest setResumable(final boolean p0);

        public native DownloadRequest setMaxRetries(final int p0);

        public native DownloadRequest setPriority(final int p0);
    }
}

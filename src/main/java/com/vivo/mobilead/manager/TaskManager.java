package com.vivo.mobilead.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.mobilead.data.AdInfo;
import com.vivo.mobilead.data.DatabaseManager;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.TaskScheduler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the SDK's report URLs in the background. A report that cannot be sent goes into the
 * retry queue (SQLite, through {@link DatabaseManager}); {@link #start()} sends the queue again,
 * as the retry receiver does when the network returns. While stopped, new reports wait.
 */
public class TaskManager {
    private static final String TAG = "TaskManager";
    private static final int TIMEOUT_MILLIS = 10000;
    private static final int MAX_RETRIES = 5;
    private static final TaskManager INSTANCE = new TaskManager();

    private final List<String> pending = new ArrayList<>();
    private boolean running = true;
    private DatabaseManager database;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /** The URL with {@code key=value} added to its query, the value URL-encoded. */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String pair = Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
        return url + (url.contains("?") ? "&" : "?") + pair;
    }

    /** The retry queue, opened on first use once the SDK has a context; null before. */
    private synchronized DatabaseManager database() {
        Context context = AdSdkManager.getInstance().getContext();
        if (database == null && context != null) {
            database = DatabaseManager.getInstance();
            database.init(context);
        }
        return database;
    }

    /** Sends a report URL; queued for {@link #start()} when it fails or while stopped. */
    public void send(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (this) {
            if (!running) {
                pending.add(url);
                return;
            }
        }
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                if (!get(url)) {
                    queue(url);
                }
            }
        });
    }

    private void queue(String url) {
        DatabaseManager db = database();
        if (db != null) {
            db.insert(new AdInfo(url, null));
        } else {
            synchronized (this) {
                pending.add(url);
            }
        }
    }

    /** Reports a failure to sign a request, with the ids of the ad it was for. */
    public void report(Throwable t, boolean encrypted, String adToken, String ticket, String adId) {
        Logger.error(TAG, "sign failed: encrypted=" + encrypted + " token=" + adToken + " ticket=" + ticket
                + " adId=" + adId, t);
    }

    /** Runs again: the reports that waited, and those in the retry queue, are sent now. */
    public void start() {
        final List<String> retry;
        synchronized (this) {
            running = true;
            retry = new ArrayList<>(pending);
            pending.clear();
        }
        for (String url : retry) {
            send(url);
        }
        final DatabaseManager db = database();
        if (db == null) {
            return;
        }
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                for (AdInfo info : db.queryAll()) {
                    if (get(info.getRequestUrl()) || info.getRetryCount() + 1 >= MAX_RETRIES) {
                        db.delete(info);
                    } else {
                        info.setRetryCount(info.getRetryCount() + 1);
                        db.update(info);
                    }
                }
            }
        });
    }

    /** Holds new reports until {@link #start()}. */
    public synchronized void stop() {
        running = false;
    }

    private static boolean get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            Logger.warn(TAG, "report failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Downloads files over HTTP on a fixed-size thread pool and keeps each download's state in a
 * SQLite table. init must run first, after BaseLib.init supplies the context. It opens the table,
 * builds the pool and settles rows still marked pending or running. start inserts a pending row
 * and queues a DownloadThread. pause, resume and cancel only change or delete the row, and a
 * running thread notices on its next read. Changes go to the config's listener through report.
 */
package com.vivo.ic.dm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.ic.dm.config.ConfigManager;
import com.vivo.ic.dm.network.ConnectionFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads files over HTTP into the configured folder, one row of its own table per download,
 * so that a download can be paused, resumed (with a Range request) and cancelled.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadConfig config;
    private SQLiteDatabase db;
    private ThreadPoolExecutor executor;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config) {
        Context context = BaseLib.getContext();
        ConfigManager.getInstance().init(context);
        this.config = config;
        db = new SQLiteOpenHelper(context, "vivo_downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE " + Downloads.Impl.TABLE + " (" + Downloads.Impl._ID
                        + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Downloads.Impl.COLUMN_URI + " TEXT, "
                        + Downloads.Impl.COLUMN_FILE_NAME_HINT + " TEXT, " + Downloads.Impl._DATA + " TEXT, "
                        + Downloads.Impl.COLUMN_STATUS + " INTEGER, " + Downloads.Impl.COLUMN_TOTAL_BYTES
                        + " INTEGER DEFAULT -1, " + Downloads.Impl.COLUMN_CURRENT_BYTES + " INTEGER DEFAULT 0, "
                        + Downloads.Impl.COLUMN_LAST_MODIFICATION + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // Core and maximum sizes are equal, so at most concurrentNum downloads run at once and the
        // rest wait in order in the unbounded queue.
        executor = new ThreadPoolExecutor(config.concurrentNum, config.concurrentNum, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        new File(config.downloadDir).mkdirs();
        for (DownloadInfo info : queryDownloads(null, null, null)) {
            // Example: 5 000 stored but 4 096 in the file sets the row to 4 096; a missing file
            // counts as 0. DownloadThread resumes from the file length regardless.
            if (config.detect && info.getCurrentBytes() != new File(info.getFileName()).length()) {
                // the file on disk wins: resume from what it holds
                update(info.getId(), Downloads.Impl.COLUMN_CURRENT_BYTES, new File(info.getFileName()).length());
            }
            if (Downloads.Impl.isDownloading(info.getStatus())) {
                if (config.autoStartDownload) {
                    // Pending must be set before queuing, because DownloadThread runs only a row
                    // that is pending when it starts.
                    update(info.getId(), Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
                    executor.execute(new DownloadThread(info.getId()));
                } else {
                    update(info.getId(), Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PAUSED_BY_APP);
                }
            }
        }
    }

    public boolean isInit() {
        return db != null;
    }

    void setConcurrentNum(int num) {
        if (executor != null && num > 0) {
            // ThreadPoolExecutor rejects a core size above the maximum or a maximum below the
            // core. Growing from 2 to 4 therefore raises the maximum first, and shrinking from 4
            // to 2 lowers the core first.
            if (num > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(num);
                executor.setCorePoolSize(num);
            } else {
                executor.setCorePoolSize(num);
                executor.setMaximumPoolSize(num);
            }
        }
    }

    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> infos = new ArrayList<>();
        try (Cursor c = db.query(Downloads.Impl.TABLE, null, selection, selectionArgs, null, null, sortOrder)) {
            while (c.moveToNext()) {
                infos.add(new DownloadInfo(c));
            }
        }
        return infos;
    }

    /** Adds a download from values (its uri and hint at least) and starts it; returns its id. */
    public long start(ContentValues values) {
        // Works on a copy of the caller's values; status and time are set here whatever the caller
        // passed.
        ContentValues row = new ContentValues(values);
        row.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        row.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        // Without a path, the file goes into downloadDir under the hint, so a hint is then
        // required.
        if (!row.containsKey(Downloads.Impl._DATA)) {
            row.put(Downloads.Impl._DATA, new File(config.downloadDir,
                    row.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT)).getPath());
        }
        // insertOrThrow throws instead of returning -1, so no thread is queued for a failed
        // insert.
        long id = db.insertOrThrow(Downloads.Impl.TABLE, null, row);
        executor.execute(new DownloadThread(id));
        return id;
    }

    public void pause(long id) {
        // Only a pending or running row changes; a finished, failed or already paused row stays as
        // it is.
        db.execSQL("UPDATE " + Downloads.Impl.TABLE + " SET " + Downloads.Impl.COLUMN_STATUS + " = ? WHERE "
                        + Downloads.Impl._ID + " = ? AND " + Downloads.Impl.COLUMN_STATUS + " IN (?, ?)",
                new Object[]{Downloads.Impl.STATUS_PAUSED_BY_APP, id, Downloads.Impl.STATUS_PENDING,
                        Downloads.Impl.STATUS_RUNNING});
        report(id);
    }

    public void resume(long id) {
        DownloadInfo info = query(id);
        // Paused and failed rows restart, continuing from the bytes already in the file.
        if (info != null && !Downloads.Impl.isDownloading(info.getStatus())
                && !Downloads.Impl.isStatusSuccess(info.getStatus())) {
            update(id, Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
            executor.execute(new DownloadThread(id));
        }
    }

    public void cancel(long id) {
        DownloadInfo info = query(id);
        db.delete(Downloads.Impl.TABLE, Downloads.Impl._ID + " = ?", new String[]{String.valueOf(id)});
        if (info != null && info.getFileName() != null) {
            new File(info.getFileName()).delete();
        }
    }

    private DownloadInfo query(long id) {
        List<DownloadInfo> infos = queryDownloads(Downloads.Impl._ID + " = ?", new String[]{String.valueOf(id)}, null);
        return infos.isEmpty() ? null : infos.get(0);
    }

    private void update(long id, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        values.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        db.update(Downloads.Impl.TABLE, values, Downloads.Impl._ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Reads the row back so the listener sees the stored state; no report when the row is gone.
     */
    private void report(long id) {
        DownloadInfo info = query(id);
        if (info != null && config.listener != null) {
            config.listener.onDownloadChanged(info);
        }
    }

    /** Fetches one download, appending to what the file already holds; stops when its row leaves the running state. */
    private class DownloadThread implements Runnable {
        private final long id;

        DownloadThread(long id) {
            this.id = id;
        }

        @Override
        public void run() {
            DownloadInfo info = query(id);
            // Lets extra queued threads exit. After pause then resume while the first thread still
            // waits, two threads exist for one row, and the one that starts second finds the row
            // already running.
            if (info == null || info.getStatus() != Downloads.Impl.STATUS_PENDING) {
                return;
            }
            update(id, Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_RUNNING);
            report(id);
            File file = new File(info.getFileName());
            long current = file.length();
            int status;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) ConnectionFactory.getInstance().createConnection(new URL(info.getUri()), null, 0);
                if (current > 0) {
                    // For example, "bytes=4096-" when 4 096 bytes are already on disk.
                    conn.setRequestProperty("Range", "bytes=" + current + "-");
                }
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    // HTTP error codes are stored as they are, such as 404; any other code, such
                    // as a redirect, becomes 495.
                    status = code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_HTTP_DATA_ERROR;
                } else {
                    // 206 means the range was honoured, so the file is extended; 200 is the whole
                    // file, so the count restarts at 0 and the file is overwritten.
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    current = append ? current : 0;
                    long length = conn.getContentLengthLong();
                    // Example: 4 096 on disk plus a 206 with length 10 000 gives a total of 14
                    // 096.
                    update(id, Downloads.Impl.COLUMN_TOTAL_BYTES, length < 0 ? -1 : current + length);
                    status = copy(conn.getInputStream(), file, append, current);
                }
            } catch (Exception e) {
                VLog.i(TAG, "download " + id + " failed: " + e);
                status = Downloads.Impl.STATUS_HTTP_DATA_ERROR;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Zero leaves the row as pause or cancel set it, with no extra report.
            if (status != 0) {
                update(id, Downloads.Impl.COLUMN_STATUS, status);
                report(id);
            }
        }

        // Returns the final status, or 0 when the download was paused or cancelled meanwhile.
        private int copy(InputStream in, File file, boolean append, long current) throws Exception {
            long lastReport = 0L;
            try (InputStream input = in; OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    // Reading the row after every 8 KB buffer is how pause and cancel reach this
                    // thread.
                    DownloadInfo info = query(id);
                    if (info == null || info.getStatus() != Downloads.Impl.STATUS_RUNNING) {
                        return 0;
                    }
                    if (System.currentTimeMillis() - lastReport >= config.progressGapMs) {
                        lastReport = System.currentTimeMillis();
                        update(id, Downloads.Impl.COLUMN_CURRENT_BYTES, current);
                        report(id);
                    }
                }
            }
            // The final count is stored before run records status 200 and reports.
            update(id, Downloads.Impl.COLUMN_CURRENT_BYTES, current);
            return Downloads.Impl.STATUS_SUCCESS;
        }
    }
}

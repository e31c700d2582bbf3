/*
 * Unchanging snapshot of one row of the download table, read by column name from a cursor placed
 * on that row. DownloadManager builds a new one on every query, so a held instance does not follow
 * later changes to the row.
 */
package com.vivo.ic.dm;

import android.database.Cursor;

/**
 * One row of the download table.
 */
public class DownloadInfo {
    private final long id;
    private final String uri;
    private final String hint;
    private final String fileName;
    private final int status;
    /**
     * -1 when the server sent no length, which is also the table's default.
     */
    private final long totalBytes;
    private final long currentBytes;
    private final long lastMod;

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so the cursor
     * must carry all columns; queryDownloads does this with a null projection.
     */
    DownloadInfo(Cursor c) {
        id = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl._ID));
        uri = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_URI));
        hint = c.getString(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_FILE_NAME_HINT));
        fileName = c.getString(c.getColumnIndexOrThrow(Downloads.Impl._DATA));
        status = c.getInt(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_STATUS));
        totalBytes = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_TOTAL_BYTES));
        currentBytes = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_CURRENT_BYTES));
        lastMod = c.getLong(c.getColumnIndexOrThrow(Downloads.Impl.COLUMN_LAST_MODIFICATION));
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getHint() {
        return hint;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getLastMod() {
        return lastMod;
    }
}

/*
 * Persists ad records in a SQLite database through a process-wide singleton. Insert, update and
 * delete are posted to one background handler thread that init creates, so they run one at a time
 * in the order they were posted. queryAll reads synchronously on the caller's thread instead.
 * Every database use is bracketed by acquireDatabase and release, which share a reference count so
 * the connection stays open while any caller still holds it. Insert stores the new row id into the
 * record through setLastUpdate, and update and delete later build their row filter from that
 * stored value.
 */
package com.vivo.mobilead.data;

import app.crypto.StringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    /**
     * Published through double-checked locking in getInstance; volatile keeps another thread from
     * seeing a partly constructed instance.
     */
    private static volatile DatabaseManager instance;
    private HandlerThread handlerThread;
    /**
     * Null until init runs; insert, update and delete check it and drop the request when it is
     * null, so calls made before init are lost rather than queued.
     */
    private Handler handler;

    /**
     * Returns at once after queuing the task; the caller sees the outcome only through info's
     * lastUpdate, which is set later on the background thread.
     */
    public void insert(final AdInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String startTag = StringDecoder.decrypt(new byte[]{}, 189);
                String startMsg = StringDecoder.decode(new byte[]{}, 30) + System.currentTimeMillis();
                Logger.info(startTag, startMsg);

                // The null check sits inside the task, after the start is logged, so a null record
                // still costs a queued task but writes nothing.
                if (info == null) {
                    return;
                }
                SQLiteDatabase db = null;
                String tag = StringDecoder.decode(new byte[]{}, 87);
                try {
                    String msg = StringDecoder.decode(new byte[]{}, 102) + info.getRequestUrl() + StringDecoder.decrypt(new byte[]{}, 217) + info.getSessionId() + StringDecoder.decode(new byte[]{}, 24) + info.getSummary();
                    Logger.info(tag, msg);
                    db = DatabaseManager.this.acquireDatabase();
                    long rowId = db.insert(StringDecoder.decrypt(new byte[]{}, 78), null,
                            DatabaseManager.this.buildValues(info));
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure. Update and
                    // delete read this value inside their own tasks, and those run on the same
                    // thread after this one, so an update posted after an insert sees the id it
                    // set.
                    info.setLastUpdate(rowId);
                    String msgFormat = StringDecoder.decode(new byte[]{}, 35);
                    String msgArgs = StringDecoder.decrypt(new byte[]{}, 39) + System.currentTimeMillis();
                    Logger.info(msgFormat, msgArgs);
                } catch (Exception e) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 202),
                            StringDecoder.decode(new byte[]{}, 253) + e);
                } finally {
                    // Pairs with the acquire above; the null-record return happens before the try,
                    // so in that case neither runs and the count is untouched.
                    DatabaseManager.this.release();
                }
            }
        });
    }

    /**
     * Saves only the retry count, onto the row chosen by lastUpdate; the other fields of info are
     * logged but not written.
     */
    public void update(final AdInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                String tag = StringDecoder.decrypt(new byte[]{}, 108);
                SQLiteDatabase db = null;
                try {
                    String msgFormat = StringDecoder.decode(new byte[]{}, 199);
                    String requestUrl = info.getRequestUrl();
                    String sessionId = info.getSessionId();
                    long lastUpdate = info.getLastUpdate();
                    int retryCount = info.getRetryCount();
                    String msg = msgFormat + requestUrl + StringDecoder.decode(new byte[]{}, 103) + sessionId
                            + StringDecoder.decrypt(new byte[]{}, 65) + lastUpdate + StringDecoder.decode(new byte[]{}, 162) + retryCount;
                    Logger.debug(tag, msg);
                    db = DatabaseManager.this.acquireDatabase();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decrypt(new byte[]{}, 9), retryCount);
                    // The id is concatenated onto a fixed prefix and whereArgs stays null, so the
                    // filter carries no bound arguments.
                    String selection = StringDecoder.decrypt(new byte[]{}, 69) + lastUpdate;
                    // update returns the number of changed rows; the log below reports only
                    // whether it was above zero.
                    int count = db.update(StringDecoder.decrypt(new byte[]{}, 31), values, selection, null);
                    String tagName = StringDecoder.decrypt(new byte[]{}, 186);
                    String logMsg = StringDecoder.decrypt(new byte[]{}, 126) + lastUpdate
                            + StringDecoder.decrypt(new byte[]{}, 229) + (count > 0);
                    Logger.debug(tagName, logMsg);
                } catch (Exception e) {
                    Logger.error(StringDecoder.decrypt(new byte[]{}, 234),
                            StringDecoder.decrypt(new byte[]{}, 120) + e);
                } finally {
                    DatabaseManager.this.release();
                }
            }
        });
    }

    /**
     * Removes the row chosen by lastUpdate, queued on the same thread and in the same order as
     * inserts and updates.
     */
    public void delete(final AdInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                String tag = StringDecoder.decode(new byte[]{}, 181);
                SQLiteDatabase db = null;
                try {
                    String msgFormat = StringDecoder.decode(new byte[]{}, 98);
                    String requestUrl = info.getRequestUrl();
                    String sessionId = info.getSessionId();
                    long lastUpdate = info.getLastUpdate();
                    int retryCount = info.getRetryCount();
                    String msg = msgFormat + requestUrl + StringDecoder.decode(new byte[]{}, 128) + sessionId
                            + StringDecoder.decode(new byte[]{}, 199) + lastUpdate + StringDecoder.decrypt(new byte[]{}, 207) + retryCount;
                    Logger.debug(tag, msg);
                    db = DatabaseManager.this.acquireDatabase();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, 199), Integer.valueOf(2));
                    String selection = StringDecoder.decrypt(new byte[]{}, 64) + lastUpdate;
                    // delete returns the number of removed rows; zero means nothing matched the
                    // filter, for example a row already removed.
                    int count = db.delete(StringDecoder.decode(new byte[]{}, 186), selection, null);
                    String tagName = StringDecoder.decrypt(new byte[]{}, 149);
                    String logMsg = StringDecoder.decrypt(new byte[]{}, 249) + lastUpdate
                            + StringDecoder.decrypt(new byte[]{}, 28) + (count > 0);
                    Logger.debug(tagName, logMsg);
                } catch (Exception e) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 76),
                            StringDecoder.decode(new byte[]{}, 15) + e);
                } finally {
                    DatabaseManager.this.release();
                }
            }
        });
    }

    private AdDatabaseHelper dbHelper;
    /**
     * Counts holders between acquireDatabase and release across the handler thread and any
     * queryAll callers; reaching 1 on acquire opens the database, reaching 0 on release closes it.
     */
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * Non-null only after a successful open and until the last release closes it.
     */
    private SQLiteDatabase database;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before the write methods do anything. The helper gets the application context,
     * which lives as long as the process. Each call starts a new handler thread and replaces the
     * handler.
     */
    public synchronized void init(Context context) {
        dbHelper = new AdDatabaseHelper(context.getApplicationContext());

        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 169));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Runs on the calling thread, so it can overlap a queued write; the shared count keeps either
     * side from closing the connection under the other. Exceptions are logged and the rows read so
     * far are returned, so the list may be partial or empty but is never null.
     */
    public List<AdInfo> queryAll() {
        List<AdInfo> infos = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.acquireDatabase();
            cursor = queryRows(db);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 125)));
                    // Example: a stored status of 2 becomes 3, while any negative value is first
                    // replaced by 5 and so becomes 6.
                    if (status < 0) status = 5;
                    status++;
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decrypt(new byte[]{}, 90)));

                    String requestUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decrypt(new byte[]{}, 166)));
                    String sessionId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decrypt(new byte[]{}, 39)));
                    long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 3)));
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 202)));
                    String sourceId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decrypt(new byte[]{}, 145)));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 12)));
                    String summary = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 191)));
                    int position = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decrypt(new byte[]{}, 226)));
                    int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 254)));

                    AdInfo info = new AdInfo(requestUrl, sessionId, createTime, status, retryCount, id);
                    info.setSourceId(sourceId);
                    info.setTitle(title);
                    info.setSummary(summary);
                    info.setPosition(position);
                    info.setErrorCode(errorCode);

                    infos.add(info);
                }
            } else {
                Logger.error(StringDecoder.decrypt(new byte[]{}, 131),
                        StringDecoder.decode(new byte[]{}, 43));
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decrypt(new byte[]{}, 94),
                    StringDecoder.decode(new byte[]{}, 146), e);
        } finally {
            // Closing the cursor has its own guard so a close failure is only logged and release
            // below still runs.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 9),
                            StringDecoder.decrypt(new byte[]{}, 193), e);
                }
            }
            // Balances acquireDatabase even when it returned null, because acquire and release
            // both skip the count when the helper is unset.
            this.release();
        }

        String logMsg = StringDecoder.decrypt(new byte[]{}, 48) + infos.size();
        Logger.debug(StringDecoder.decrypt(new byte[]{}, 19), logMsg);
        return infos;
    }

    /**
     * The filter is three fixed pieces joined with no arguments; null columns select all of them,
     * and with no ordering rows come back in whatever order SQLite chooses.
     */
    private Cursor queryRows(SQLiteDatabase db) {
        String where = new StringBuffer()
                .append(StringDecoder.decode(new byte[]{}, 251))
                .append(StringDecoder.decrypt(new byte[]{}, 103))
                .append(StringDecoder.decode(new byte[]{}, 17))
                .toString();
        return db.query(StringDecoder.decrypt(new byte[]{}, 192), null, where, null, null, null, null);
    }

    /**
     * Used only by insert. Boxed numbers from the getters are put as they are, so a null value is
     * stored as SQL NULL.
     */
    private ContentValues buildValues(AdInfo info) {
        ContentValues values = new ContentValues();
        String requestUrl = info.getRequestUrl();
        values.put(StringDecoder.decrypt(new byte[]{}, 8), requestUrl);
        Integer type = info.getType();
        values.put(StringDecoder.decrypt(new byte[]{}, 240), type);
        Long createTimeO = info.getCreateTime();
        values.put(StringDecoder.decrypt(new byte[]{}, 197), createTimeO);
        Integer retryCount = info.getRetryCount();
        values.put(StringDecoder.decode(new byte[]{}, 82), retryCount);
        String sessionId = info.getSessionId();
        values.put(StringDecoder.decrypt(new byte[]{}, 110), sessionId);
        String sourceId = info.getSourceId();
        values.put(StringDecoder.decrypt(new byte[]{}, 84), sourceId);
        String title = info.getTitle();
        values.put(StringDecoder.decrypt(new byte[]{}, 190), title);
        Integer position = info.getPosition();

        values.put(StringDecoder.decode(new byte[]{}, 204), position);
        Integer errorCode = info.getErrorCode();
        values.put(StringDecoder.decode(new byte[]{}, 240), errorCode);
        // An empty or null summary is left out of the values, so the inserted row gets the
        // column's default instead of an empty string.
        if (!TextUtils.isEmpty(info.getSummary())) {
            String summary = info.getSummary();
            values.put(StringDecoder.decode(new byte[]{}, 45), summary);
        }
        return values;
    }

    // Reference-counted: the database is opened on the first acquire and closed when the count drops back to zero.
    private synchronized SQLiteDatabase acquireDatabase(){
        // Without init there is no helper: returns null and leaves the count unchanged, which
        // release mirrors.
        if (dbHelper == null) {
            Logger.info(StringDecoder.decrypt(new byte[]{}, 75),
                    StringDecoder.decode(new byte[]{}, 247));
            return null;
        }

        // Only the caller that moves the count from 0 to 1 opens; later callers share the same
        // object. Example: two overlapping acquires give counts 1 and 2 but a single open.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    private synchronized void release() {
        if (dbHelper == null) {
            Logger.info(StringDecoder.decrypt(new byte[]{}, 243),
                    StringDecoder.decode(new byte[]{}, 228));
            return;
        }
        // If the open at count 1 threw, database stayed null; the count is still decremented so it
        // returns to zero and the next acquire tries to open again.
        if (database == null) {
            Logger.info(StringDecoder.decrypt(new byte[]{}, 167),
                    StringDecoder.decrypt(new byte[]{}, 155));
            openCount.decrementAndGet();
            return;
        }
        // Only the last holder closes. Example: releases from 2 to 1 keep it open, from 1 to 0
        // close it. Clearing the field lets the next first acquire open a fresh connection.
        if (openCount.decrementAndGet() == 0) {

            try {
                database.close();
                database = null;
            } catch (Exception e) {

            }
        }
    }
}

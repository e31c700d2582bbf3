/*
 * Keeps one SQLite table for the ad data package and rebuilds it whenever the stored schema
 * version differs from the requested one. The table is built by one SQL statement, which
 * buildCreateSql joins from a table name and a fixed run of string pieces. On upgrade or
 * downgrade, the statement from buildDropSql runs first and then onCreate runs again. Failures in
 * create or drop are caught and logged, never thrown. The constructors chain down to the
 * four-argument form, with version 4 and a null cursor factory as defaults.
 */
package com.vivo.mobilead.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.Logger;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Runs a single statement built from one table name; any exception, SQL errors included, is
     * logged with its message and swallowed, so the database can open without the table.
     */
    private void createTables(SQLiteDatabase database) {
        try {
            String sql = buildCreateSql(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124));
            database.execSQL(sql);
        } catch (Exception e) {
            String str = StringDecryptor.decodeAndDecrypt(new byte[]{}, 178) + e.getMessage();
            Logger.error(StringDecoder.decode(new byte[]{}, 25), str);
        }
    }

    /**
     * Same pattern as createTables: a failure here is logged only, so the caller still goes on to
     * onCreate.
     */
    private void dropTables(SQLiteDatabase database) {
        try {
            String sql = buildDropSql(StringDecoder.decode(new byte[]{}, 159));
            database.execSQL(sql);
        } catch (Exception e) {
            String str = StringDecryptor.decodeAndDecrypt(new byte[]{}, 243) + e.getMessage();
            Logger.error(StringDecoder.decode(new byte[]{}, 131), str);
        }
    }

    /**
     * Called by SQLiteOpenHelper when the database file is first made, and directly by onUpgrade
     * and onDowngrade after dropTables.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            createTables(database);
        } catch (Exception e) {
            String str = StringDecryptor.decodeAndDecrypt(new byte[]{}, 224) + e;
            Logger.error(StringDecoder.decode(new byte[]{}, 54), str);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldDbVersion, int newDbVersion) {
        // Example: a file stored at version 5, opened with the default 4, gives onDowngrade(db, 5,
        // 4); since 4 < 5, the drop statement runs before the create statement.
        if (newDbVersion < oldDbVersion) {
            dropTables(database);
            onCreate(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldDbVersion, int newDbVersion) {
        // Example: a file at version 3, opened with the default 4, gives onUpgrade(db, 3, 4),
        // which rebuilds the table the same way as a downgrade.
        if (newDbVersion > oldDbVersion) {
            dropTables(database);
            onCreate(database);
        }
    }

    public AdDatabaseHelper(Context context) {
        // Passes the application context, so the helper does not keep the caller's context; the
        // database name comes from StringDecoder.
        this(context.getApplicationContext(), StringDecoder.decode(new byte[]{}, 89));
    }

    public AdDatabaseHelper(Context context, String databaseName) {
        // Version 4 is what onUpgrade and onDowngrade compare against the version stored in the
        // file.
        this(context, databaseName, 4);
    }

    public AdDatabaseHelper(Context context, String databaseName, int dbVersion) {
        // A null cursor factory makes SQLite use its default cursor.
        this(context, databaseName, null, dbVersion);
    }

    public AdDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int dbVersion) {
        super(context, databaseName, cursorFactory, dbVersion);
    }

    private String buildCreateSql(String tableName) {
        // The pieces are joined exactly as returned, with no separators added, so their order and
        // content make up the whole statement text.
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 73)
            + tableName
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 193)
            + StringDecoder.decode(new byte[]{}, 111)
            + StringDecoder.decode(new byte[]{}, 104)
            + StringDecoder.decode(new byte[]{}, 38)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 193)
            + StringDecoder.decode(new byte[]{}, 132)
            + StringDecoder.decode(new byte[]{}, 37)
            + StringDecoder.decode(new byte[]{}, 152)
            + StringDecoder.decode(new byte[]{}, 125)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 35)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 83)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 5)
            + StringDecoder.decode(new byte[]{}, 87)
            + StringDecoder.decode(new byte[]{}, 153)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 157)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 251)
            + StringDecoder.decode(new byte[]{}, 71)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 198)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 54)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 234)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 166)
            + StringDecoder.decode(new byte[]{}, 92)
            + StringDecryptor.decodeAndDecrypt(new byte[]{}, 27);
    }

    private String buildDropSql(String tableName) {
        // The result is just a fixed prefix followed by tableName.
        return StringDecoder.decode(new byte[]{}, 227) + tableName;
    }
}

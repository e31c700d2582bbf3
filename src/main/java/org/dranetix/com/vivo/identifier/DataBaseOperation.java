/*
 * Builds a content-provider URI from a kind code, sometimes with a key appended, and then inserts,
 * queries or deletes rows through the ContentResolver of the stored Context. Each public method
 * follows the same steps. It picks a URI prefix by kind and returns a failure value when the kind
 * matches no case. Otherwise it parses the URI, makes one resolver call inside a try block and
 * logs. Exceptions are caught and turned into false or null rather than thrown.
 */
package org.dranetix.com.vivo.identifier;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class DataBaseOperation {
    private static final String reservedStringA = null;
    private static final String reservedStringB = null;
    private static final String reservedStringC = null;
    private static final String reservedStringD = null;
    private static final String reservedStringE = null;
    private static final String reservedStringF = null;
    private static final String reservedStringG = null;
    private static final String reservedStringH = null;
    private static final String reservedStringI = null;
    private static final String reservedStringJ = null;
    /**
     * The kind codes select which URI a method builds: bulkInsertRecords handles 6 and 7,
     * queryValue handles 0 to 5, and deleteRecords handles only 6.
     */
    private static final int KIND_0 = 0;
    private static final int KIND_1 = 1;
    private static final int KIND_2 = 2;
    private static final int KIND_3 = 3;
    private static final int KIND_4 = 4;
    private static final int KIND_5 = 5;
    private static final int KIND_6 = 6;
    private static final int KIND_7 = 7;
    private static final String reservedStringS = null;
    /**
     * Supplies the ContentResolver for every call, so it must be non-null before any method is
     * used.
     */
    private Context context;


    public DataBaseOperation(Context context) {
        this.context = context;
    }

    /**
     * 插入数据库
     */
    public boolean bulkInsertRecords(int kind, String key, ContentValues[] values) {
        // A kind other than KIND_6 or KIND_7 leaves uriString null, so the method returns false
        // without calling the resolver.
        String uriString = null;
        switch (kind) {
            case KIND_6:
                uriString = StringDecryptor.decrypt(new byte[]{}, 164) + key;
                break;
            case KIND_7:
                uriString = StringDecoder.decode(new byte[]{}, 217) + key;
                break;
        }
        Uri uri = null;
        if (uriString != null) {
            uri = Uri.parse(uriString);
        } else {
            return false;
        }
        try {
            // bulkInsert returns the number of rows inserted, and any nonzero count means success:
            // 3 rows gives true, 0 rows gives false.
            int id = context.getContentResolver().bulkInsert(uri, values);
            Log.d(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 107) + id);
            if (id != 0) {
                return true;
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and control falls through to return false.
            Log.e(StringDecoder.decode(new byte[]{}, 244), StringDecryptor.decrypt(new byte[]{}, 40));
        }
        return false;
    }

    /**
     * 查询
     */
    public String queryValue(int kind, String key) {
        String id = null;
        String uriString = null;
        // Kinds 1, 2 and 4 append key to their prefix, while 0, 3 and 5 ignore key. Any other kind
        // returns null.
        switch (kind) {
            case KIND_0:
                uriString = StringDecoder.decode(new byte[]{}, 16);
                break;
            case KIND_1:
                uriString = StringDecryptor.decrypt(new byte[]{}, 81) + key;
                break;
            case KIND_2:
                uriString = StringDecoder.decode(new byte[]{}, 53) + key;
                break;
            case KIND_3:
                uriString = StringDecryptor.decrypt(new byte[]{}, 221) ;
                break;
            case KIND_4:
                uriString = StringDecoder.decode(new byte[]{}, 173) + key;
                break;
            case KIND_5:
                uriString = StringDecryptor.decrypt(new byte[]{}, 12);
                break;
        }
        Uri uri = null;
        if (uriString != null) {
            uri = Uri.parse(uriString);
        } else {
            return null;
        }
        Cursor cursor = null;
        try {
            // The null projection asks for all columns, and the null selection asks for all rows.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read and later rows are ignored. An empty cursor leaves id
                // null.
                if (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 103)));
                }
            } else {
                Log.d(StringDecryptor.decrypt(new byte[]{}, 214), StringDecryptor.decrypt(new byte[]{}, 164));
            }
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, 67), StringDecryptor.decrypt(new byte[]{}, 116));
        } finally {
            // Runs on every path, including after an exception, so the cursor is never left open.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null here can mean an unknown kind, a null cursor, no row or a caught exception; callers
        // cannot tell which.
        return id;
    }
    /**
     * 删除
     */
    public boolean deleteRecords(int kind , String udid, String vaid , String stamp) {
        String uriString = null;
        // Only KIND_6 builds a URI, with udid appended to the prefix. Other kinds return false.
        switch (kind) {
            case KIND_6:
                uriString = StringDecoder.decode(new byte[]{}, 55) + udid;
                break;
        }
        Uri uri = null;
        if (uriString != null) {
            uri = Uri.parse(uriString);
        } else {
            return false;
        }
        try {
            // vaid and stamp are passed as selection arguments and fill the selection's
            // placeholders in that order.
            int id = context.getContentResolver().delete(uri, StringDecryptor.decrypt(new byte[]{}, 144), new String[]{vaid , stamp});
            Log.d(StringDecryptor.decrypt(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 44) + id);
            // A nonzero deleted-row count is reported as true. Zero matches, or an exception,
            // yields false.
            if (id != 0) {
                return true;
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, 204), StringDecryptor.decrypt(new byte[]{}, 122));
        }
        return false;
    }
}

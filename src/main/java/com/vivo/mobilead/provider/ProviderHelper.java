/*
 * Wraps ContentResolver calls on URIs chosen by an integer type code. Some URIs take the app id as
 * a suffix. bulkInsertValues writes rows and reports success as a boolean. queryValue reads one
 * string column from the first row. Unknown type codes and resolver exceptions give false or null.
 */
package com.vivo.mobilead.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderHelper {

    private Context context;

    public ProviderHelper(Context context) {
        this.context = context;
    }

    /**
     * Only types 6 and 7 have a URI. For any other type, false is returned before the resolver is
     * touched.
     */
    public boolean bulkInsertValues(int type, String appId, ContentValues[] contentValues) {
        Uri uri = null;
        switch (type) {
            case 6:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 44) + appId);
                break;
            case 7:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 127) + appId);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        }
        int num = 0;
        try {
            num = context.getContentResolver().bulkInsert(uri, contentValues);
            DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 106), StringDecryptor.decode(new byte[]{}, 49) + num);
            // Success means at least one row was inserted; a provider reporting 0 rows gives
            // false.
            return num != 0;
        } catch (Exception e) {
            DebugLog.logError(StringDecryptor.decode(new byte[]{}, 174), StringDecryptor.decode(new byte[]{}, 237));
            return false;
        }
    }

    /**
     * Types 0, 3 and 5 use a fixed URI and ignore appId. Types 1, 2 and 4 append appId. Any other
     * type, such as 9, returns null.
     */
    public String queryValue(int type, String appId) {
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 70));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 199) + appId);
                break;
            case 2:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 42) + appId);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 145));
                break;
            case 4:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 112) + appId);
                break;
            case 5:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 152));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        }
        String value = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToNext()) {
                    // If the column is absent, getColumnIndex returns -1, getString throws, and
                    // the catch leaves value as null.
                    int valueColumnIndex = cursor.getColumnIndex(StringDecryptor.decode(new byte[]{}, 163));
                    value = cursor.getString(valueColumnIndex);
                }
            } else {
                DebugLog.logDebug(StringDecryptor.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 119));
            }
        } catch (Exception e) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 76));
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
}

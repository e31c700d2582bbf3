/*
 * Queries a content provider URI and returns the string in a named column of the first row. It
 * returns "" when the cursor is null, when the column is missing, or when any Throwable is thrown.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriQueryIdProvider extends BaseIdProvider {

    private Context context;

    public UriQueryIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String result = "";
        try {
            Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138));
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, new String[]{}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74));
                // getColumnIndex returns -1 for an unknown column, which leaves the result as "".
                if (columnIndex >= 0) {
                    result = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return result;
        } catch (Throwable unused) {
            return "";
        }
    }
}

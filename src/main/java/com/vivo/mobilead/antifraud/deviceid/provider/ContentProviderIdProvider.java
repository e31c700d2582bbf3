/*
 * Reads an identifier from a content provider. It resolves a URI from an encoded string and
 * queries it with no projection or filter. It returns the string in an encoded column of the first
 * row, or an empty string when the resolver, cursor, column or row is missing.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ContentProviderIdProvider extends BaseIdProvider {

    private Context context;

    public ContentProviderIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        Uri uri = Uri.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
        final ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return "";
        }

        // A null projection asks for all columns. getColumnIndex gives -1 when the named column is
        // absent, so the check below guards getString.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        String id = "";
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 106));
            if (cursor.moveToNext() && columnIndex >= 0) {
                id = cursor.getString(columnIndex);
            }
            // Reached both when a row was read and when there was no usable row, so the cursor is
            // released in either case.
            cursor.close();
        }
        return id;
    }
}

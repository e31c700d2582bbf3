/*
 * Reads an identifier string from a content provider by invoking a provider method on a URI built
 * by StringDecryptor, and returns it only when the returned Bundle reports a status int of 0. On
 * API levels above 17 the call goes through an acquired ContentProviderClient, which is then
 * closed or released. On older levels it calls through the ContentResolver directly. Any exception
 * keeps the empty-string default.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public final class BundleIdProvider extends BaseIdProvider {

    private final Context context;

    public BundleIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String result = "";
        Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 126));
        try {
            int i = Build.VERSION.SDK_INT;
            Bundle bundle = null;
            if (i > 17) {
                ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
                // acquireContentProviderClient returns null when no provider matches the URI, so
                // bundle stays null and the result stays "".
                if (client != null) {
                    bundle = client.call(StringDecoder.decode(new byte[]{}, 14), null, null);
                    // close() replaces release() from API 24 on
                    if (i >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 73), null, null);
            }
            // A missing bundle and a missing status key both become -1, so only an explicit 0
            // reaches getString, which returns null if its key is absent.
            if ((bundle != null ? bundle.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218), -1) : -1) == 0) {
                result = bundle.getString(StringDecoder.decode(new byte[]{}, 6));
            }
        } catch (Exception unused) {
        }
        return result;
    }
}

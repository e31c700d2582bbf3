/*
 * Carries an integer code and a message string, built directly or from a broadcast's extras.
 */
package com.vivo.mobilead.util.events;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Intent;

public class IntentPayload {
    public int code;
    public String message;

    public IntentPayload(int i, String str) {
        this.code = i;
        this.message = str;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * A null intent leaves code 0 and message null; missing extras give the same defaults through
     * `getIntExtra` and `getStringExtra`.
     */
    public IntentPayload(Intent intent) {
        if (intent != null) {
            this.code = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 221), 0);
            this.message = intent.getStringExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147));
        }
    }
}

package com.vivo.mobilead.antifraud.util;

import android.util.Base64;

import com.vivo.mobilead.antifraud.device.ReportPayload;

import java.io.Closeable;

import org.json.JSONObject;

/**
 * Turns a report into JSON and packs bytes for sending. The SDK's cipher and key are not in this
 * project: packing is Base64 only.
 */
public final class Encoder {

    public static JSONObject encode(ReportPayload payload) {
        return new JSONObject(payload.toMap());
    }

    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

package com.vivo.mobilead.antifraud.codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Packs bytes for a request: gzip, then Base64 without line breaks.
 */
public class ByteEncoder {

    public static String encode(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

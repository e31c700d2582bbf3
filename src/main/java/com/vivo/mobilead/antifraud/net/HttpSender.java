/*
 * send resets the handler's request info, then loops: it opens a connection to the URL, writes the
 * body and hands either the text of a 200 answer to onResponse or the status or exception to
 * onFailure. Another pass runs only when the handler leaves retry true. setConfig must come before
 * send, since the URL and timeouts are read from the config.
 */
package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.antifraud.net.task.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POSTs a body to the configured URL and hands the answer to a {@link ResponseHandler}, sending
 * again as long as the handler asks for it.
 */
public class HttpSender {
    private RequestConfig config;

    public HttpSender setConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    public void send(byte[] body, boolean compressed, Map<String, String> headers, ResponseHandler<?> handler) {
        ResponseHandler.RequestInfo info = handler.requestInfo;
        info.url = config.url;
        info.body = body;
        // The count is reset so a handler used again gets its full maxAttempts.
        info.attempt = 0;
        // With ResponseHandler(true, 3), failures one and two set retry and the body is sent
        // again; the third makes attempt 3, which reaches maxAttempts, so the loop ends after
        // three sends.
        do {
            // Cleared on each pass so that a success, which leaves it untouched, ends the loop.
            info.retry = false;
            HttpURLConnection conn = null;
            try {
                // The URL is read on each pass, so a handler that changes info.url sends the next
                // attempt elsewhere.
                conn = (HttpURLConnection) new URL(info.url).openConnection();
                conn.setConnectTimeout(config.connectTimeout);
                conn.setReadTimeout(config.readTimeout);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", compressed ? "text/plain" : "application/json; charset=utf-8");
                // Caller headers are set after Content-Type, so one of them can replace it.
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(info.body);
                }
                int code = conn.getResponseCode();
                // Only 200 counts as success; any other status, other 2xx included, goes to
                // onFailure with its code.
                if (code == HttpURLConnection.HTTP_OK) {
                    handler.onResponse(read(conn.getInputStream()));
                } else {
                    handler.onFailure(conn.getResponseMessage(), code);
                }
            } catch (IOException e) {
                // Connection, write and read errors report code 0, which no HTTP status uses.
                handler.onFailure(e.toString(), 0);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } while (info.retry);
    }

    /**
     * Drains the whole stream, closes it, and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

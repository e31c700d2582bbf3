/*
 * Checks whether a URL answers with a 2xx or 3xx status by opening one HTTP connection, reading
 * only the response code and then disconnecting. The check is skipped, returning false, when an
 * SDK context exists and AppUtils reports the app as restricted. Every Exception while connecting
 * is logged and gives false; a throwable that is not an Exception is rethrown after the same
 * cleanup. openConnection supplies the connection and, for HTTPS URLs, applies the SSL socket
 * factory from HttpUtils.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.SdkConfig;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlChecker extends BaseRequest2 {
    public UrlChecker() {
    }

    public boolean checkUrl(String url) {
        Context context = AdSdkManager.getInstance().getContext();
        boolean result = false;
        // A null context does not block the check; only a non-null restricted context does.
        if (context != null && AppUtils.isRestricted(AdSdkManager.getInstance().getContext())) {
            return false;
        }
        HttpURLConnection connection = null;
        // The failure that was caught, so the cleanup below reports its own errors for that case.
        Exception failure = null;
        try {
            try {
                connection = openConnection(new URL(url));
                // Connecting and reading each time out after 10000 milliseconds, so a check can
                // wait up to 10 seconds to connect and 10 more for the reply.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // No body is written and no cached reply is used, so the code comes from a fresh
                // request.
                connection.setDoOutput(false);
                connection.setUseCaches(false);
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 131));
                connection.setRequestProperty(StringDecryptor.decodeAndDecrypt(new byte[]{}, 138), SdkConfig.getInstance().getClientInfo());
                // A malformed URL already failed at new URL as an IOException; timeouts and
                // connection errors surface here and land in the catches below.
                int responseCode = connection.getResponseCode();
                String tag = StringDecoder.decode(new byte[]{}, 167);
                StringBuilder message = new StringBuilder();
                message.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47));
                message.append(responseCode);
                Logger.debug(tag, message.toString());
                // 2xx and 3xx responses count as reachable.
                if (responseCode >= 200 && responseCode <= 399) {
                    result = true;
                }
            } catch (EOFException e) {
                // EOFException must be caught before IOException, its superclass, or that catch
                // would not compile; each catch records the failure so the cleanup can choose its
                // log message.
                failure = e;
                Logger.error(StringDecoder.decode(new byte[]{}, 164), StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), e);
            } catch (IOException e) {
                failure = e;
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 24), e);
            } catch (Exception e) {
                failure = e;
                Logger.error(StringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 23), e);
            }
        } catch (Throwable t) {
            // The inner catches take every Exception, so only non-Exception throwables such as an
            // Error reach here; they get the same disconnect and are rethrown.
            try {
                IoUtils.closeQuietly(new Closeable[]{null});
                IoUtils.closeQuietly(new Closeable[]{null});
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                StringBuilder message = new StringBuilder();
                message.append(StringDecoder.decode(new byte[]{}, 3));
                message.append(e);
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 8), message.toString());
            }
            throw t;
        }

        // Normal path after success or a caught Exception; an exception from cleanup is only
        // logged, so result is still returned.
        try {
            IoUtils.closeQuietly(new Closeable[]{null});
            IoUtils.closeQuietly(new Closeable[]{null});
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            // The message depends on the earlier failure: none, EOFException, other IOException or
            // other Exception. EOFException is tested first because it is also an IOException.
            if (failure == null) {
                message.append(StringDecoder.decode(new byte[]{}, 72));
                message.append(e);
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), message.toString());
            } else if (failure instanceof EOFException) {
                message.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15));
                message.append(e);
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), message.toString());
            } else if (failure instanceof IOException) {
                message.append(StringDecoder.decode(new byte[]{}, 200));
                message.append(e);
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234), message.toString());
            } else {
                message.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39));
                message.append(e);
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), message.toString());
            }
        }
        return result;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Plain HTTP connections are returned unchanged.
        if (connection instanceof HttpsURLConnection) {
            HttpUtils.applySslSocketFactory((HttpsURLConnection) connection);
        }
        return connection;
    }
}

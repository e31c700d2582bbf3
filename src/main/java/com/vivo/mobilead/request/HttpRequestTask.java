/*
 * Sends one HTTP request described by a BaseRequest and hands the parsed response back to it, with
 * a retry loop around a single attempt. requestWithRetry calls request2 until one call returns.
 * request2 checks a restriction flag and the request's cancel state, builds a form-encoded body
 * for id 2, and opens the connection through openConnection2. On status 200 it passes the stream
 * and flattened headers to the request's parse and deliver methods. Any other status, and any
 * Exception during the exchange, ends with streams closed, the connection disconnected and a
 * RequestException with code 40216, which makes the retry loop try again.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.net.Uri;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.Logger;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestTask extends BaseRequest2 {
    /**
     * The request being carried out, fixed at construction. It supplies the URL, the cancel and
     * finish flags, the id that picks the method, the parameters, the body charset, and the parse
     * and deliver steps.
     */
    private BaseRequest requestParams;

    public HttpRequestTask(BaseRequest baseRequest) {
        this.requestParams = baseRequest;
    }

    /**
     * Only a RequestException leads to another attempt; an Error thrown by request2 leaves at
     * once. For maxAttempts 3, failures on attempts 0 and 1 followed by a success on attempt 2
     * return that result, while three failures end the loop with code 40216. A maxAttempts of zero
     * or less makes no request and throws straight away.
     */
    public Object requestWithRetry(int maxAttempts) throws RequestException {
        int attempt = 0;
        while (attempt < maxAttempts) {
            Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), StringDecryptor.decodeAndDecrypt(new byte[]{}, 100) + attempt);
            try {
                return request2();
            } catch (RequestException e) {
                Logger.error(StringDecoder.decode(new byte[]{}, 235), StringDecryptor.decodeAndDecrypt(new byte[]{}, 22));
                attempt++;
            }
        }
        throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 119));
    }

    /**
     * Runs one request and returns the parsed object, which is null when parse returns null. Every
     * path other than a 200 response ends in a RequestException or a rethrown Error.
     */
    public Object request2() throws RequestException {
        // The restriction check runs only when the SDK manager has a context; with a null context
        // the request goes ahead.
        if (AdSdkManager.getInstance().getContext() != null && AppUtils.isRestricted(AdSdkManager.getInstance().getContext())) {
            throw new RequestException(40216, StringDecryptor.decodeAndDecrypt(new byte[]{}, 212));
        }
        String requestUrl = this.requestParams.getUrl();
        // A request that is cancelled but not yet finished is refused with its own code 402127
        // before any connection opens. The retry loop still calls again, because this is a
        // RequestException.
        if (this.requestParams.isCancelled() && !this.requestParams.isFinished()) {
            throw new RequestException(402127, StringDecryptor.decodeAndDecrypt(new byte[]{}, 106));
        }
        Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 89) + requestUrl + StringDecoder.decode(new byte[]{}, 105));
        String encodedQuery = null;
        int method = this.requestParams.getId();
        // Only id 2 carries a body: the parameters are joined into one encoded query string, and a
        // null map is treated as empty. For {a=1, b=x y} the body is a=1&b=x%20y, with the pairs
        // in the map's iteration order.
        if (method == 2) {
            Map<String, String> params = this.requestParams.getParams();
            Uri.Builder builder = new Uri.Builder();
            if (params == null) {
                params = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            encodedQuery = builder.build().getEncodedQuery();
        }
        Logger.debug(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 171) + requestUrl);
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = openConnection2(requestUrl);
            // Both connect and read give up after 10 seconds; a timeout is an IOException and so
            // ends in code 40216.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            if (method == 2) {
                httpURLConnection.setDoOutput(true);
                // The declared length is the byte count of the query, 11 for a=1&b=x%20y. The body
                // has to be written in full before the headers are read below.
                httpURLConnection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
                httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 123));
                outputStream = httpURLConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(encodedQuery.getBytes(this.requestParams.getBodyType()));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                // Cleared once closed so the failure handlers below skip them
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (method == 1) {
                httpURLConnection.setRequestMethod(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162));
            }
            // Reading the header fields sends the request and waits for the response, so for id 2
            // the body must be complete by this point. The headers are flattened into a map for
            // Response2.
            Map<String, String> flattenMap = HttpUtils.flattenMap(httpURLConnection.getHeaderFields());
            Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134) + httpURLConnection.getResponseCode());
            // Only status 200 counts as success; every other status skips parsing and falls
            // through to the failure at the end.
            if (httpURLConnection.getResponseCode() == 200) {
                inputStream = httpURLConnection.getInputStream();
                // The request object turns the stream and headers into its result. deliver runs
                // only for a non-null result, but the result is returned either way.
                Object buildResponse = this.requestParams.parse(new Response2(inputStream, flattenMap));
                if (buildResponse != null) {
                    this.requestParams.deliver(buildResponse);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 86) + e);
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return buildResponse;
            }
            Logger.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), StringDecryptor.decodeAndDecrypt(new byte[]{}, 99) + "false");
        } catch (EOFException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 17), StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30), StringDecryptor.decodeAndDecrypt(new byte[]{}, 122) + e1);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 222) + e1);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 245) + e1);
                }
            }
        } catch (IOException e) {
            Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 64), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 77) + e1);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 170), StringDecryptor.decodeAndDecrypt(new byte[]{}, 250) + e1);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 250) + e1);
                }
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 149), StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 95), StringDecryptor.decodeAndDecrypt(new byte[]{}, 185) + e1);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 231) + e1);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 5) + e1);
                }
            }
        } catch (Throwable th) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecoder.decode(new byte[]{}, 114), StringDecryptor.decodeAndDecrypt(new byte[]{}, 88) + e1);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205), StringDecryptor.decodeAndDecrypt(new byte[]{}, 204) + e1);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 253) + e1);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
        // Reached after a non-200 status or any caught Exception. The connection is released
        // before the single failure code is raised.
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        throw new RequestException(40216, StringDecoder.decode(new byte[]{}, 32));
    }

    /**
     * Opens a connection for the URL without connecting. A malformed URL throws an IOException,
     * and a scheme whose connection is not an HttpURLConnection fails the cast; request2 reports
     * both as code 40216. HTTPS connections get their socket factory from HttpUtils before use.
     */
    private HttpURLConnection openConnection2(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpUtils.applySslSocketFactory((HttpsURLConnection) httpURLConnection);
        }
        return httpURLConnection;
    }
}

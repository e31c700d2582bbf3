/*
 * The request contract that RequestQueue relies on: it reads the url, method, body, headers, retry
 * flag and timeout, while senders set headers and options before enqueueing.
 */
package ad.sdk.core.impl.common.net.request;

import java.util.Map;

import tags.RequestTag;

/** An HTTP request of the SDK's request queue. */
public interface Loggable extends ad.sdk.core.base.internal.trace.model.Loggable {

    enum Method {
        GET, POST
    }

    String getUrl();

    Method getMethod();

    byte[] getBody();

    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void setHeaders(Map<String, String> headers);

    boolean isRetryable();

    void setRetryable(boolean retryable);

    void setTag(RequestTag tag);

    /**
     * Milliseconds; only values above zero set a call timeout.
     */
    int getTimeout();

    void setTimeout(int timeoutMillis);
}

/*
 * A mutable Loggable request. url, method and body are fixed at construction, while headers, the
 * retry flag and the timeout can be set afterwards, before RequestQueue.execute reads them.
 */
package ad.sdk.core.impl.common.net.request;

import java.util.HashMap;
import java.util.Map;

import tags.RequestTag;

public class HttpRequest implements Loggable {
    public final String url;
    public final Method method;
    public final byte[] body;
    /**
     * Null until a header is added or a map is set; RequestQueue treats null as no headers.
     */
    public Map<String, String> headers;
    public boolean retryable;
    /**
     * Milliseconds; 0, the default, leaves the client's own timeouts in force.
     */
    public int timeout;

    public HttpRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public byte[] getBody() {
        // A null body is sent as an empty array, so the POST body is never built from null.
        return body != null ? body : new byte[0];
    }

    @Override
    public void addHeader(String name, String value) {
        // The map is created on first use; after setHeaders, this writes into the map the caller
        // passed in.
        if (headers == null) headers = new HashMap<>();
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    @Override
    public void setTag(RequestTag tag) {
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
    }
}

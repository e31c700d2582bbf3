/*
 * The status code and full body text of a successful HTTP call, as RequestQueue.execute builds it.
 */
package ad.sdk.core.impl.common.net.request;

public class Response {
    public final int code;
    public final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

/*
 * Receives the outcome of a queued request; RequestQueue calls it from its pool thread.
 */
package ad.sdk.core.impl.common.net;

import ad.sdk.core.impl.common.net.request.Loggable;
import ad.sdk.core.impl.common.net.request.Response;

public interface RequestCallback {
    void onSuccess(Loggable request, Response response);

    void onFailure(Loggable request, Exception error);
}

/*
 * Callback interface with one method that takes a Response2 and a RequestData.
 */
package paycore.pay.base.callback;

import app.widget.model.RequestData;
import app.widget.model.Response2;

public interface RequestCallback {
    void ooooO0o0(Response2 respData, RequestData request);
}

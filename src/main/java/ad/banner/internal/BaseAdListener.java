/*
 * Dispatcher.Callback2 implementation whose constructor accepts a BaseAdAgent but stores nothing.
 */
package ad.banner.internal;

import app.listener.Dispatcher;

public class BaseAdListener implements Dispatcher.Callback2 {

    public BaseAdListener(BaseAdAgent agent) {
    }
}

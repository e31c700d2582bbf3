package ad.sdk.core.impl.common.net.config;

import ad.sdk.core.util.Logger;

/** Announces a network event; nothing in this project listens, so it is logged. */
public class Dispatcher {

    public static void dispatch(int what, int arg, Object data) {
        Logger.logVerbose("Dispatcher", "dispatch", what, arg, data);
    }
}

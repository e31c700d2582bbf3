package com.vivo.unionsdk.plugin;

import android.content.Context;

/**
 * The link for a service app too old for the command service (or none installed): there is no service to
 * bind, so it reports at once that the link is unavailable (4).
 */
public class BasicAuthTask extends AuthTask {
    public BasicAuthTask(Context context, String appKey, int authType, AuthTaskListener listener) {
        super(context, appKey, authType, listener);
    }

    @Override
    public void startConnection() {
        if (listener != null) {
            listener.onTaskFinished(4);
        }
    }
}

package com.vivo.unionsdk.plugin;

import android.content.Context;

/** One attempt to link with the service app; it reports its result code to its listener once. */
public abstract class AuthTask {
    protected final Context context;
    protected final String appId;
    protected int authType;
    protected AuthTaskListener listener;

    public AuthTask(Context context, String appId, int authType, AuthTaskListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.authType = authType;
        this.listener = listener;
    }

    public abstract void startConnection();

    public void start() {
        startConnection();
    }

    /** A cancelled task reports nothing more. */
    public void cancel() {
        listener = null;
    }

    public interface AuthTaskListener {
        void onTaskFinished(int resultCode);
    }
}

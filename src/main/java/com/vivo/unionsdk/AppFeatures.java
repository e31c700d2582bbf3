package com.vivo.unionsdk;

import android.content.Context;

/** The in-game assist features (floating entry) that follow the game's activity: ready once there is a context. */
public class AppFeatures {
    private final Context context;
    private boolean ready;

    public AppFeatures(Context context, int appType) {
        this.context = context;
    }

    public void init() {
        ready = context != null;
    }

    public boolean isReady() {
        return ready;
    }

    public void retry() {
        init();
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }
}

package com.vivo.unionsdk;

import android.content.Context;

/** The in-game assist features (floating entry) that follow the game's activity: ready, shown or paused. */
public class AppFeatures {
    private final Context context;
    private final int appType;
    private boolean ready;
    private boolean shown;
    private boolean paused;

    public AppFeatures(Context context, int appType) {
        this.context = context;
        this.appType = appType;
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
        shown = ready;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}

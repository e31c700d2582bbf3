package com.vivo.mobilead.manager;

/**
 * Whether a download ad may go on by itself (download and install without a click): on while the
 * app is in the background, held while it is paused.
 */
public class AutoDownloadManager {
    private static final AutoDownloadManager INSTANCE = new AutoDownloadManager();

    private volatile boolean enabled;
    private volatile boolean paused;

    public static AutoDownloadManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isAutoDownloadEnabled() {
        return enabled && !paused;
    }
}

package com.vivo.mobilead.player;

/** What the ad's video player view tells its host: ready, started, progress, paused, resumed, done, failed. */
public interface MediaCallback {
    void onVideoReady();

    void onVideoStart();

    void onProgress(long position, long total);

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String message);
}

package com.vivo.mobilead.player;

/** A video's states as a web page that plays it hears them. */
public interface VideoPlayerCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoBuffering(int percent);

    void onVideoProgress(long playTime, long duration);

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String url);
}

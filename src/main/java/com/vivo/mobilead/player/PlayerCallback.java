package com.vivo.mobilead.player;

/** What a video player tells the page that shows it: readiness, progress, pauses, end, errors, network. */
public interface PlayerCallback {
    void onPrepared();

    void onFirstFrame();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onProgress(long position, long total);

    void onVideoCompletion();

    void onError(int mediaState, int additionalInfo, String errorMessage);

    void onNetworkChanged(int statusFlag);
}

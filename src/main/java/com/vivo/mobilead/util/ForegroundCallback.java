package com.vivo.mobilead.util;

/** Told when the app's activities change in a way the SDK watches for. */
public interface ForegroundCallback {
    void onCallback();
}

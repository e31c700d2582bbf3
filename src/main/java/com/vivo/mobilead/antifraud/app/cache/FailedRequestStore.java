package com.vivo.mobilead.antifraud.app.cache;

import android.content.Context;

import com.vivo.mobilead.antifraud.app.AppContextHolder;

/**
 * Keeps the last id request that failed, body by URL, so that it can be sent again later.
 */
public class FailedRequestStore {
    private static final FailedRequestStore INSTANCE = new FailedRequestStore();

    public static FailedRequestStore getInstance() {
        return INSTANCE;
    }

    public void save(String body, String url) {
        Context context = AppContextHolder.context;
        if (context != null && url != null) {
            context.getSharedPreferences("antifraud_failed_requests", Context.MODE_PRIVATE)
                    .edit().putString(url, body).apply();
        }
    }
}

package com.vivo.mobilead.download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The APK downloads of ads that are under way, by package name.
 */
public class DownloadRegistry {
    private static final DownloadRegistry INSTANCE = new DownloadRegistry();
    private final ConcurrentHashMap<String, AdDownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }

    public void put(String packageName, AdDownloadTask task) {
        tasks.put(packageName, task);
    }

    public void remove(String packageName) {
        if (packageName != null) {
            tasks.remove(packageName);
        }
    }

    /** The task whose download carries this file name hint, or null. */
    AdDownloadTask findByHint(String hint) {
        for (java.util.Map.Entry<String, AdDownloadTask> entry : tasks.entrySet()) {
            if (DownloadUtils.encodeFileName(entry.getKey()).equals(hint)) {
                return entry.getValue();
            }
        }
        return null;
    }
}

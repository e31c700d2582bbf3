package com.vivo.ic.dm;

/**
 * Settings of the download manager that may change while it runs.
 */
public class GlobalConfigManager {
    private static final GlobalConfigManager INSTANCE = new GlobalConfigManager();

    public static GlobalConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConcurrentDownloadsAllowed(int num) {
        DownloadManager.getInstance().setConcurrentNum(num);
    }
}

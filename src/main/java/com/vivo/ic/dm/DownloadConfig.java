/*
 * Settings for DownloadManager, filled through Builder and read directly as fields by package
 * code. Only the folder is fixed at construction. build returns the same instance the builder
 * changes, so a setter called after build still alters that config.
 */
package com.vivo.ic.dm;

/**
 * How the download manager works: where files go, how many run at once, how often progress is
 * reported and to whom.
 */
public class DownloadConfig {

    /** Told of every change of a download's status and of its progress. */
    public interface DataReportListener {
        void onDownloadChanged(DownloadInfo info);
    }

    final String downloadDir;
    boolean allowDownloadInMobile;
    boolean autoStartDownload;
    /**
     * One worker by default; the builder raises any smaller value to 1, so 0 or -3 becomes 1.
     */
    int concurrentNum = 1;
    /**
     * When true, init sets each row's byte count to the length of its file on disk.
     */
    boolean detect;
    /**
     * The least time between two progress reports of one download, 1000 ms by default.
     */
    long progressGapMs = 1000L;
    int coreSize;
    DataReportListener listener;

    private DownloadConfig(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public static class Builder {
        private final DownloadConfig config;

        public Builder(String downloadDir) {
            config = new DownloadConfig(downloadDir);
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            config.allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            config.autoStartDownload = autoStart;
            return this;
        }

        public Builder setConcurrentNum(int num) {
            config.concurrentNum = Math.max(1, num);
            return this;
        }

        public Builder setDetect(boolean detect) {
            config.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(long gapMs) {
            config.progressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            config.coreSize = coreSize;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            config.listener = listener;
            return this;
        }

        public DownloadConfig build() {
            return config;
        }
    }
}

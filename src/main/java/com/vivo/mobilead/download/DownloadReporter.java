package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;

/**
 * Hands the download manager's news of a download to the ad's {@link AdDownloadTask}: progress
 * while it runs, the finished file, a failure or a pause.
 */
public class DownloadReporter {

    public static final DownloadConfig.DataReportListener listener = new DownloadConfig.DataReportListener() {
        @Override
        public void onDownloadChanged(DownloadInfo info) {
            AdDownloadTask task = DownloadRegistry.getInstance().findByHint(info.getHint());
            if (task == null) {
                return;
            }
            int status = info.getStatus();
            if (Downloads.Impl.isStatusSuccess(status)) {
                task.startIfPermitted(status, null);
            } else if (Downloads.Impl.isStatusError(status)) {
                task.updateStatus(status);
            } else if (status == Downloads.Impl.STATUS_RUNNING && info.getCurrentBytes() > 0) {
                task.updateProgress(info.getCurrentBytes(), info.getTotalBytes());
            } else {
                task.setStatusAndNotify(status);
            }
        }
    };
}

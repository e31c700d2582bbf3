/*
 * Tracks the download and installation of one advertised app package for a set of ad views,
 * driving a download manager, sending reports and updating each view's install text on the main
 * thread. handleAction uses the cached status to pick start, pause, resume or an error message.
 * startDownload either resumes a known download id or enqueues a new download and registers the
 * task in DownloadRegistry under the package name. After a download, startIfPermitted checks the
 * cached file and may launch the system installer, which schedules a short check and a long
 * timeout that end in onInstallComplete or resetState. Status, the request flags and the
 * completion mode are shared between background tasks, main-thread callbacks and outside callers.
 */
package com.vivo.mobilead.download;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileProviderHelper;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.FileCacheManager;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.manager.AutoDownloadManager;
import com.vivo.mobilead.unified.base.view.BaseAdView;
import com.vivo.mobilead.util.DownloadUtil;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskScheduler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdDownloadTask {

    /**
     * Views whose install text this task updates. The copy-on-write list lets main-thread loops
     * run while other threads add or remove views. It is cleared when install completes, when the
     * state resets, or when retries run out.
     */
    private final CopyOnWriteArrayList<BaseAdView> listeners = new CopyOnWriteArrayList<BaseAdView>();
    //重试最大4次
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Holds a download-manager status code, read through the Downloads.Impl helpers. The value 1
     * counts as idle for isIdle and isInactive, and it is set again whenever the task gives up or
     * resets.
     */
    private int status = 1;
    /**
     * reportType and reportSource are passed to the start and resume reports, and handleAction
     * overwrites them.
     */
    private int reportType = 9;
    private int reportSource = 1;
    /**
     * Once-only guards, so start, pause and resume are each reported at most once for the life of
     * this task. Nothing clears them.
     */
    private volatile boolean startReported = false;
    private volatile boolean pauseReported = false;
    private volatile boolean resumeReported = false;
    /**
     * These flags debounce handleAction: after one is set, repeated taps of that kind are ignored
     * until setStatusAndNotify clears all three.
     */
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    /**
     * Records how far installation has gone. resolveState maps NONE, INSTALL_STARTED and
     * ALREADY_INSTALLED to 4, 6 and 7.
     */
    private enum AdCompletionMode{
        NONE,
        INSTALL_STARTED,
        ALREADY_INSTALLED
    }
    private AdCompletionMode completionMode = AdCompletionMode.NONE;
    private AdModel adModel;
    private String requestId;
    private String downloadUrl;
    private String adId;
    private String appName;
    private String packageName;
    /**
     * -1 means queryDownloadId found nothing. pauseDownload and resumeDownload query again when
     * the id is 1 or less.
     */
    private long downloadId;
    /**
     * 是否已经发起过安装
     */
    private boolean installStarted = false;
    /**
     * Stays true from startInstall until the 3-second check runs, cancelInstallCheck runs, or
     * refreshInstallState runs. Whichever runs first clears it and stops the others from
     * reporting.
     */
    private boolean installPending = false;
    /**
     * Makes sure the installed state is reported once. It is cleared when a new enqueue starts
     * from startDownload.
     */
    private boolean installNotified = false;

    /**
     * In milliseconds: the check runs 3 s after the installer is launched, and the timeout runs
     * after 600 * 1000 = 600000 ms, which is 10 minutes.
     */
    private static final int INSTALL_CHECK_DELAY = 3000;
    private static final int INSTALL_TIMEOUT_DELAY = 600 * 1000;

    /**
     * Holds only a weak reference, so a delayed runnable does not keep the task alive. If the task
     * has been collected, it does nothing.
     */
    public static class InstallCheckTask extends SafeRunnable {

        private WeakReference<AdDownloadTask> owner;

        public InstallCheckTask(AdDownloadTask task) {
            owner = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AdDownloadTask task = owner.get();
            if (task == null) {
                return;
            }
            task.finishInstallCheck(this);
        }
    }

    /**
     * Like InstallCheckTask, but when it fires it decides the final install outcome through
     * finishWithRunnable.
     */
    public static class InstallTimeoutTask extends SafeRunnable {

        private WeakReference<AdDownloadTask> owner;

        public InstallTimeoutTask(AdDownloadTask task) {
            owner = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AdDownloadTask task = owner.get();
            if (task == null) {
                return;
            }
            task.finishWithRunnable(this);
        }
    }

    /**
     * Scheduled 15 s ahead by startWithTimeout. The first four runs each re-enqueue through retry.
     * The fifth run gives up: it updates the views, shows a toast, sets status 1, cancels the
     * download (which sets retryCount back to 0), clears the views and deregisters the task.
     */
    private SafeRunnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (retryCount.incrementAndGet() <= 4) {
                retry();
            } else {
                TaskScheduler.postToMain(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (BaseAdView v : listeners) {
                            v.setInstallText(StringDecoder.decode(new byte[]{}, 66));
                        }
                        showToast(appName);
                    }
                });
                status = 1;
                cancelDownload();
                listeners.clear();
                DownloadRegistry.getInstance().remove(packageName);
            }
        }
    };
    /**
     * Kept as fields so the same instances that were scheduled can later be removed from
     * TaskScheduler.
     */
    private final Runnable installTimeout = new InstallTimeoutTask(this);
    private final Runnable installCheck = new InstallCheckTask(this);

    /**
     * With a null model every field stays null, including requestId. If a valid cached file for
     * the package already exists, installStarted is set so that refreshInstallState will not
     * launch the installer on its own.
     */
    public AdDownloadTask(AdModel adModel) {
        if (adModel == null) {
            return;
        }
        this.adModel = adModel;
        AdAppInfo appInfo = adModel.getAppInfo();
        if (appInfo != null) {
            downloadUrl = appInfo.getDownloadUrl();
            adId = appInfo.getAdId();
            appName = appInfo.getAppName();
            packageName = appInfo.getPackageName();
            long fileSize = appInfo.getFileSize();
            if (FileCacheManager.getInstance().isValid(AdSdkManager.getInstance().getContext(), packageName, fileSize)) {
                installStarted = true;
            }
        }
        requestId = DownloadUtil.generateRequestId();
    }


    /**
     * Re-enqueues on a background thread. It does not reschedule timeoutTask.
     */
    public void retry() {
        TaskScheduler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startEnqueue();
            }
        });
    }

    public void reportStart() {
        if (!startReported) {
            startReported = true;
            ReportUtil.reportStart(this.adModel, this.reportType, this.reportSource, requestId);
        }
    }

    public void reportPause(int trigger) {
        if (!pauseReported) {
            pauseReported = true;
            ReportUtil.report(adModel, 0, trigger, requestId);
        }
    }

    public void reportResume() {
        if (!resumeReported) {
            resumeReported = true;
            ReportUtil.report(adModel, 1, -1, requestId);
        }
    }

    /**
     * The status checks run in a fixed order. A paused download resumes, a running one pauses, an
     * error only updates the text, and any other status (idle, success and so on) starts a
     * download. Example: while paused, the first tap sets resumeRequested and resumes; a second
     * tap does nothing until setStatusAndNotify clears the flag.
     */
    public void handleAction(final int reportType, final int reportSource) {
        //处理暂停和继续
        if (Downloads.Impl.isStatusPause(status)) {
            //待继续的状态
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                this.reportType = reportType;
                resumeDownload();
            }
            return;
        } else if (Downloads.Impl.isDownloading(status)) {
            // With reportType 14, a running download is left as it is instead of being paused.
            if (reportType == 14) {
                return;
            }
            if (!pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
            return;
        } else if (Downloads.Impl.isStatusError(status)) {
            //出错
            TaskScheduler.postToMain(new Runnable() {
                @Override
                public void run() {
                    for (BaseAdView v : listeners) {
                        v.setInstallText(StringDecoder.decode(new byte[]{}, 178));
                    }
                }
            });
            return;

        } else {
            //包括正常的所有状态
            if (!startRequested.get()) {
                // Status goes back to idle before starting. reportSource is stored after
                // startDownload returns, but startDownload only posts work, so the value is
                // already set when the background task runs.
                status = 1;
                startRequested.set(true);
                this.reportType = reportType;
                startDownload();
                this.reportSource = reportSource;
            }
        }
    }

    /**
     * Looks up an existing download on a background thread. If none is found (-1), it enqueues a
     * new one and shows the error toast. Otherwise it resumes and calls setStatusAndNotify(192),
     * which also clears the request flags.
     */
    public void startDownload() {
        TaskScheduler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                //获取下载下来的包
                downloadId = DownloadUtils.queryDownloadId(downloadUrl, packageName);
                if (downloadId == -1) {
                    //文件不在，只好开始
                    installNotified = false;
                    startEnqueue();
                    TaskScheduler.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            showErrorToast(appName);
                        }
                    });
                } else {
                    //恢复下载
                    resumeDownload();
                    setStatusAndNotify(192);
                }
            }
        });
    }

    /**
     * The task is registered in DownloadRegistry before the manager starts, so it can be found by
     * package name. Any exception is swallowed, leaving downloadId as it was while the
     * registration stays.
     */
    private void startEnqueue() {
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59), downloadUrl);
            values.put(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 121));
            values.put(StringDecoder.decode(new byte[]{}, 60), DownloadUtils.encodeFileName(packageName));
            values.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232), 3);
            values.put(StringDecoder.decode(new byte[]{}, 233), packageName);
            DownloadRegistry.getInstance().put(packageName, this);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
            //下载失败
        }
    }

    /**
     * Skipped when isInstalledSuccess holds. The resume report is sent right away on the calling
     * thread, whatever the background resume does.
     */
    public void resumeDownload() {
        if (isInstalledSuccess(status)) {
            return;
        }
        TaskScheduler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.queryDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        ReportUtil.reportResume(adModel, reportType, requestId);
    }

    /**
     * Mirrors resumeDownload without a report. An id of 1 or less is queried again before pausing.
     */
    public void pauseDownload() {
        if (isInstalledSuccess(status)) {
            return;
        }
        TaskScheduler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.queryDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * The steps run in order: status 200, views updated, install reported, mode and pending set,
     * installer launched, timeouts scheduled, and installStarted set last. If the launch throws,
     * no timeouts are scheduled and installStarted stays false, but status, mode and pending stay
     * as set.
     */
    public void startInstall() {
        try {
            //设置安装中
            status = 200;
            String localPath = DownloadUtils.getDownloadFilePath(AdSdkManager.getInstance().getContext(), packageName);
            TaskScheduler.postToMain(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (BaseAdView v : listeners) {
                        v.setInstallText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
                    }
                }
            });
            ReportUtil.reportInstall(adModel);
            completionMode = AdCompletionMode.INSTALL_STARTED;
            installPending = true;
            // From Android N on, a file URI cannot be handed to another app, so a content URI from
            // the file provider is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openInstaller(AdSdkManager.getInstance().getContext(), localPath);
            } else {
                startInstallIntent(AdSdkManager.getInstance().getContext(), localPath);
            }
            scheduleTimeouts();
            installStarted = true;
        } catch (Exception e) {
            //抛出异常则不进行其他逻辑
        }
    }

    /**
     * The provider authority is the host package name plus a fixed suffix. The read-URI grant lets
     * the installer open the file. NEW_TASK is needed because the context may not be an Activity.
     * setFlags replaces any earlier flags, and addFlags then adds the grant.
     */
    public void openInstaller(Context context, String localPath) {
        Uri uri = FileProviderHelper.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, 136), new File(localPath));
        Intent intentRun = new Intent(StringDecoder.decode(new byte[]{}, 255));
        intentRun.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRun.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentRun.setDataAndType(uri, StringDecryptor.decodeAndDecrypt(new byte[]{}, 213));
        context.startActivity(intentRun);
    }

    /**
     * Before Android N, the URI is built by joining a fixed prefix to the raw local path.
     */
    private void startInstallIntent(Context context, String localPath) {
        Intent intentRun = new Intent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52));
        intentRun.setDataAndType(Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 220) + localPath), StringDecryptor.decodeAndDecrypt(new byte[]{}, 16));
        intentRun.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentRun);
    }

    private void scheduleTimeouts() {
        TaskScheduler.postDelayed(installCheck, INSTALL_CHECK_DELAY);
        TaskScheduler.postDelayed(installTimeout, INSTALL_TIMEOUT_DELAY);
    }

    /**
     * Runs when the 10-minute timeout fires. If the package is installed, status becomes 200 and
     * the install completes; otherwise status becomes 1 and everything resets.
     */
    private void finishWithRunnable(Runnable timeoutRunnable) {
        TaskScheduler.remove(timeoutRunnable);
        if (PackageUtil.isInstalled(AdSdkManager.getInstance().getContext(), packageName)) {
            status = 200;
            onInstallComplete();
        } else {
            status = 1;
            resetState();
        }
    }

    /**
     * Reports status 0 only if nothing cleared installPending within the 3 s. cancelInstallCheck
     * reports 1 instead and clears the flag, which turns this into a no-op.
     */
    private void finishInstallCheck(InstallCheckTask task) {
        TaskScheduler.remove(task);
        if (!installPending) {
            return;
        }
        installPending = false;
        ReportUtil.reportStatus(adModel, 0);
    }

    /**
     * Reports the installed state at most once, sets ALREADY_INSTALLED so that resolveState
     * returns 7, then clears the views and deregisters the task.
     */
    private void onInstallComplete() {
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (BaseAdView v : listeners) {
                    v.setInstallText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244));
                }
            }
        });
        if (!installNotified) {
            installNotified = true;
            ReportUtil.reportState(adModel, 1);
        }
        completionMode = AdCompletionMode.ALREADY_INSTALLED;
        listeners.clear();
        DownloadRegistry.getInstance().remove(packageName);
    }

    /**
     * Sets the mode back to NONE, so a valid cached file makes resolveState return 4 again. Unlike
     * onInstallComplete, this reports state 0 on every call.
     */
    private void resetState() {
        completionMode = AdCompletionMode.NONE;
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (BaseAdView v : listeners) {
                    v.setInstallText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
                }
            }
        });
        ReportUtil.reportState(adModel, 0);
        listeners.clear();
        DownloadRegistry.getInstance().remove(packageName);
    }


    /**
     * Acts only while installPending is true: it removes the pending check and reports 1 in its
     * place.
     */
    public void cancelInstallCheck() {
        if (installPending) {
            installPending = false;
            TaskScheduler.remove(installCheck);
            ReportUtil.reportStatus(adModel, 1);
        }
    }

    /**
     * Clears installPending, so a pending 3-second check will not report. Installation is launched
     * only when the package is not installed, the cached file is valid, and install has not
     * started. The constructor already set installStarted for files that were valid at creation.
     */
    public void refreshInstallState() {
        installPending = false;
        if (PackageUtil.isInstalled(AdSdkManager.getInstance().getContext(), packageName)) {
            onInstallComplete();
            return;
        }
        if (adModel != null
            && adModel.getAppInfo() != null
            && FileCacheManager.getInstance().isValid(AdSdkManager.getInstance().getContext(), packageName, adModel.getAppInfo().getFileSize())
            && !installStarted) {
            startInstall();
        }
    }

    /**
     * Ignored while paused. Otherwise it stores the status, updates the text, and sends an abort
     * report on every call.
     */
    public void updateStatus(int status) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (BaseAdView v : listeners) {
                    v.setInstallText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172));
                }
            }
        });
        ReportUtil.reportAbort(adModel, requestId);
    }

    /**
     * packageName is kept, so the registry key and file lookups stay the same. Later file-size
     * checks read from the new model.
     */
    public void updateAdModel(AdModel adModel) {
        if (adModel == null || adModel.getAppInfo() == null) {
            return;
        }
        this.adModel = adModel;
        AdAppInfo appInfo = adModel.getAppInfo();
        downloadUrl = appInfo.getDownloadUrl();
        adId = appInfo.getAdId();
        appName = appInfo.getAppName();
    }

    /**
     * The app name is followed by a fixed suffix. Nothing is shown for an empty name or a null
     * context.
     */
    public void showToast(String appName) {
        Context context = AdSdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            Toast.makeText(context, appName + StringDecoder.decode(new byte[]{}, 230), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A fixed prefix comes before the app name. Empty names and a null context are ignored, as in
     * showToast.
     */
    public void showErrorToast(String appName) {
        Context context = AdSdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(appName) && context != null) {
            Toast.makeText(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 26) + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null views and views already in the list are ignored.
     */
    public void addListener(BaseAdView button) {
        if (button == null) {
            return;
        }
        if (listeners.contains(button)) {
            return;
        }

        listeners.add(button);
    }

    public void removeListener(BaseAdView button) {
        if (button == null) {
            return;
        }

        listeners.remove(button);
    }

    /**
     * True for idle, paused or successful status.
     */
    public boolean isInactive() {
        return status == 1
                || Downloads.Impl.isStatusPause(status)
                || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Sets retryCount back to 0, so a later startWithTimeout gets four new retries. The cancel
     * uses whatever downloadId holds when the background task runs. The notification is cleared on
     * the main thread.
     */
    public void cancelDownload() {
        retryCount.set(0);
        TaskScheduler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }


    /**
     * Overwrites status with a fresh query. A valid cached file wins and maps the mode to 7, 6 or
     * 4. Otherwise: success maps the same way, error gives 5, pause 2, pending 8, downloading 3,
     * and anything else 1. Pending is tested before the general downloading test. Example: no
     * valid file and a paused status gives 2.
     */
    public int resolveState() {
        status = DownloadUtils.queryDownloadStatus(packageName);
        if (adModel != null && adModel.getAppInfo() != null) {
            AdAppInfo appInfo = adModel.getAppInfo();
            boolean valid = FileCacheManager.getInstance().isValid(AdSdkManager.getInstance().getContext(), packageName, appInfo.getFileSize());
            if (valid) {
                return completionMode == AdCompletionMode.ALREADY_INSTALLED
                    ? 7
                    : (completionMode == AdCompletionMode.INSTALL_STARTED ? 6 : 4);
            }
        }
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (completionMode == AdCompletionMode.ALREADY_INSTALLED) {
                return 7;
            } else if (completionMode == AdCompletionMode.INSTALL_STARTED) {
                return 6;
            } else if (completionMode == AdCompletionMode.NONE) {
                return 4;
            }
        } else {
            if (Downloads.Impl.isStatusError(status)) {
                return 5;
            } else if (Downloads.Impl.isStatusPause(status)) {
                return 2;
            } else if (status == Downloads.Impl.STATUS_PENDING) {
                //当前还有准备状态
                return 8;
            } else if (Downloads.Impl.isDownloading(status)) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Each view's text is replaced unless it already equals one fixed string. Progress is a whole
     * percentage: 2,500,000 of 10,000,000 bytes gives 25. A total of zero or less skips the
     * notification but still updates the text.
     */
    public void updateProgress(final long currentBytes, final long totalBytes) {

        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (BaseAdView v : listeners) {
                    String current = v.getText().toString();
                    if (!StringDecryptor.decodeAndDecrypt(new byte[]{}, 92).equals(current)) {
                        v.setInstallText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251));
                    }
                }
                if (totalBytes <= 0) {
                    return;
                }
                long progress = (currentBytes * 100) / totalBytes;
                DownloadNotifier.getInstance().showProgress(progress, adModel.getIconUrl(), packageName);
            }
        });
    }

    /**
     * Clears all three request flags so the next handleAction goes through. The running branch
     * tests the argument, while the pause branch reads the field when the main thread runs it.
     */
    public void setStatusAndNotify(final int status) {
        //需要初始化请求次数
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        this.status = status;
        //执行UI操作
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (status == Downloads.Impl.STATUS_RUNNING) {
                    for (BaseAdView v : listeners) {
                        v.setInstallText(StringDecoder.decode(new byte[]{}, 83));
                    }
                } else if (Downloads.Impl.isStatusPause(AdDownloadTask.this.status)) {
                    for (BaseAdView v : listeners) {
                        v.setInstallText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97));
                    }
                }
            }
        });
    }

    public boolean isIdle() {
        return status == 1;
    }

    /**
     * True only when the cached file is valid and the given status counts as success. Pause and
     * resume use it to skip work once the package is ready.
     */
    public boolean isInstalledSuccess(int status) {
        if ((adModel != null && adModel.getAppInfo() != null) && FileCacheManager.getInstance().isValid(AdSdkManager.getInstance().getContext(), packageName, adModel.getAppInfo().getFileSize())) {
            return Downloads.Impl.isStatusSuccess(status);
        }
        return false;
    }

    /**
     * With a model present, a failed cache check on the download path, or a failed cache
     * registration, leads to startWithTimeout(495) and false. Registration is attempted only after
     * the check passes. Otherwise it stores the status, installs if auto download is on, cancels
     * the download entry, and returns true.
     */
    public boolean startIfPermitted(int status, String adId) {
        if (adModel != null && adModel.getAppInfo() != null && (!FileCacheManager.getInstance().validateCache(AdSdkManager.getInstance().getContext(), DownloadUtils.getDownloadFilePath(AdSdkManager.getInstance().getContext(), packageName), adModel.getAppInfo().getFileSize()) || !FileCacheManager.getInstance().put(AdSdkManager.getInstance().getContext(), packageName, adModel.getAppInfo().getFileSize()))) {
            startWithTimeout(495);
            return false;
        }
        this.status = status;
        //如果是自动下载那么直接继续安装,这里判断一下
        if (AutoDownloadManager.getInstance().isAutoDownloadEnabled()) {
            startInstall();
        }
        cancelDownload();
        return true;
    }

    /**
     * Cancels by package name, clears the notification, and schedules timeoutTask 15 000 ms ahead.
     * Each call adds one firing that counts toward the limit of four retries.
     */
    public void startWithTimeout(int status) {
        this.status = status;
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (BaseAdView v : listeners) {
                    v.setInstallText(StringDecoder.decode(new byte[]{}, 58));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadUtils.cancelDownload(packageName);
        TaskScheduler.schedule(timeoutTask, 15 * 1000);
    }

}

/*
 * Sends at most one exposure report per attached session, either after the session's delay or at
 * once when a second request arrives first. attach stores the session and callback. scheduleReport
 * creates and schedules one ExposureTask, or runs the still-pending one early. detach cuts the
 * task off from its session, so a late timer run does nothing.
 */
package ad.session;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.sdk.core.mobile.ads.session.common.AdCallback;
import ad.sdk.core.mobile.ads.session.common.ValueHolder;
import ad.sdk.core.util.ThreadPools;
import ad.sdk.core.mobile.ads.entity.AdItem;
import ad.sdk.core.mobile.ads.report.AdReporter;

/**
 * 广告曝光上报器
 * 立即上报或延时（指定时间）曝光上报
 */
public class AdExposureScheduler {

    /**
     * Its callback serves as the attached flag: scheduleReport does nothing while it is null.
     */
    public final ValueHolder<AdItem> itemHolder = new ValueHolder<>();

    public AdSession session;
    public AdItem currentItem;

    /**
     * Stays set after its report runs, so later scheduleReport calls do nothing until detach
     * clears it.
     */
    public  ExposureTask pendingTask;
    public volatile List<AdItem> cachedItems = null;

    public void attach(AdSession session, AdCallback<AdItem> callback) {
        this.session = session;
        itemHolder.callback = callback;
    }

    public void detach() {
        if (pendingTask != null) {
            // With its session nulled, an already scheduled run of the task returns without
            // reporting.
            pendingTask.session = null;
            pendingTask = null;
        }
        itemHolder.callback = null;
        currentItem = null;
        cachedItems = null;
    }

    public void scheduleReport(int reportType) {
        // The local copy keeps a concurrent detach from nulling the session between the check and
        // its use.
        AdSession session = this.session;

        if (itemHolder.callback == null || session == null || !session.isReady()) return;

        // Example: with delayMillis 3000, a call with type 1 at 0 s schedules the task. A call
        // with type 2 at 1 s then reports type 2 at once, and the timer run at 3 s finds executed
        // set and skips.
        ExposureTask task = pendingTask;
        if (task == null) {
            pendingTask = task = new ExposureTask(session);
            task.reportType = reportType;
            ThreadPools.scheduledPool.schedule(task, session.delayMillis, TimeUnit.MILLISECONDS);
        }
        else if (!task.executed.get()){
            task.reportType = reportType;
            task.run();
        }
    }

    /**
     * Sends an ad report with the fixed type value 1, apart from the exposure task; with no
     * session attached, nothing is sent.
     */
    public void report() {
        AdSession session = this.session;
        if (null == session) return;
        AdReporter.getInstance().reportAd(session.adRequest,
                session.adMeta,
                session.requestId,
                session.appId,
                session.placementId,
                session.adInfo,
                session.token,
                session.loadParams,
                1);
    }


    public static class ExposureTask implements Runnable {
        public final AtomicBoolean executed = new AtomicBoolean(false);

        public int reportType;
        public AdSession session;
        public ExposureTask(AdSession session) {
            this.session = session;
        }

        @Override
        public void run() {
            AdSession session = this.session;
            if (null == session) return;

            // Only the first caller to reach this, the timer thread or a direct run, sends the
            // report; the other skips.
            if(executed.compareAndSet(false, true)) {
                AdReporter.getInstance()
                        .reportExposure(
                        session.adRequest,
                        session.adMeta,
                        session.requestId,
                        session.appId,
                        session.placementId,
                        session.adInfo,
                        session.token,
                        session.loadParams,
                        reportType
                );
            }
        }
    }
}

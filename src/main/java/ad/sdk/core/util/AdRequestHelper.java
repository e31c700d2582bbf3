/*
 * Static helpers that check an ad's state, click type, installed package and tracking host, turn a
 * scheduled time into an elapsed-realtime target, and forward a request to TaskDispatcher. The
 * state checks accept null ads and return false, while the package and host checks read
 * PackageChecker and PkgConfig.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import ad.sdk.core.config.PkgConfig;
import ad.sdk.core.device.pkg.PackageChecker;
import ad.sdk.core.impl.common.format.AdFormat;
import ad.sdk.core.model.AdInfo;
import ad.sdk.core.model.AdTaskSpec;
import ad.sdk.core.task.TaskDispatcher;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 广告请求动作
 */
public class AdRequestHelper {

    static {
        new ConcurrentHashMap<>();
    }

    /**
     * Forwards the ad's package name, task spec and format to dispatchTask, which passes the
     * format first to TaskDispatcher.dispatch.
     */
    public static long dispatchRequest(final AdInfo adq) {
        computeDelay(adq);
        String pkgName = adq.getAppPackage();
        dispatchTask(pkgName, adq.getTaskSpec(), adq.getFormat());
        throw null;
    }

    public static boolean isClickAd(final AdInfo ad) {
        if (ad == null) return false;
        return isClickType(ad.getClickCode());
    }

    public static boolean isPackageInstalled(final Context context, final AdInfo ad) {
        // Ads without a target package return false before any lookup is made. A checker result
        // other than 1 also means the package is not installed.
        if (!ad.hasTargetPackage()) return false;
        String pkgName = ad.getPackageSpec().getPackageName();
        int packageInstalled = PackageChecker.getInstance().checkInstalled(context, pkgName);
        return packageInstalled == 1;
    }

    /**
     * goalItemTime is on the elapsedRealtime clock. Zero or a negative value means there is no
     * deadline, so the ad never expires.
     */
    public static boolean hasExpired(long goalItemTime) {
        long expectStartTime = SystemClock.elapsedRealtime();
        if (expectStartTime > goalItemTime && goalItemTime > 0) {
            long delayTime = expectStartTime - goalItemTime;
            // Logs the overrun split into hours, minutes and seconds. A goal of 3,000,000 ms with
            // now at 7,500,000 ms gives a 4,500,000 ms delay, logged as 1, 15, 0.
            GDTLogger.e(String.format(StringDecryptor
                            .decodeAndDecrypt(
                                    new byte[]{}, 34),
                    expectStartTime,
                    goalItemTime,
                    (delayTime / (1000 * 60 * 60)),
                    (delayTime / (1000 * 60)) % 60,
                    (delayTime / 1000) % 60
            ));
            return true;
        }
        return false;
    }

    /**
     * Returns a target on the elapsedRealtime clock; a null ad yields the current elapsedRealtime.
     */
    public static long computeDelay(final AdInfo adq){
        if(adq == null) return SystemClock.elapsedRealtime();
        long uptime = SystemClock.elapsedRealtime();
        long delayTime = 0;
        //计算延迟时间
        long scheduledTime = adq.getScheduledTime();
        // Example: for a scheduled ad due 5,000 ms from now in wall-clock time, with
        // elapsedRealtime at 10,000, the result is 15,000. A past or unscheduled time gives the
        // current elapsedRealtime.
        if (adq.isScheduled() && scheduledTime > System.currentTimeMillis()) {
            delayTime = scheduledTime - System.currentTimeMillis();
            delayTime += uptime;
        } else {
            delayTime = uptime;
        }
        return delayTime;
    }


    /**
     * 尝试分发任务
     */
    public static int dispatchTask(final String pkgName, final AdTaskSpec taskInfo, final AdFormat fmt) {
        TaskDispatcher.dispatch(fmt, pkgName, taskInfo);
        throw null;
    }

    /**
     * 当前广告是否处于获取焦点状态
     */
    public static boolean isAdResumed(final AdInfo ad) {
        if (ad == null) return false;
        return isResumedState(ad.getState());
    }

    /**
     * 当前广告是否处于可以点击状态,包含 Resume 与 点击
     *
     * @return 当前广告是否处于可以点击状态
     */
    public static boolean isAdInteractive(final AdInfo ad) {
        if (ad == null) return false;
        // True when either the click code is 46 or the state is 3.
        return isClickAd(ad) || isAdResumed(ad);
    }

    public static boolean isResumedState(int state) {
        return state == 3;
    }

    public static boolean isClickType(int clickType) {
        return clickType == 46;
    }

    public static boolean isTrustedHost(String trackingUrl) {
        String primaryUrl = PkgConfig.getPrimaryUrl();
        String secondaryUrl = PkgConfig.getSecondaryUrl();
        String adHost = Uri.parse(trackingUrl).getHost();
        // Matches the URL's host first against the host of a built-in URL, then against the
        // primary and secondary URLs, each tested only when it is non-empty. Because && binds
        // tighter than ||, the empty check guards only its own comparison.
        return adHost.equals(Uri.parse(StringDecoder.decode(new byte[]{}, 204)).getHost()) ||
                !TextUtils.isEmpty(primaryUrl) && adHost.equals(Uri.parse(primaryUrl).getHost()) ||
                !TextUtils.isEmpty(secondaryUrl) && adHost.equals(Uri.parse(secondaryUrl).getHost());
    }

    public static int getDefaultValue() {
        return 1;
    }
}

/*
 * Holds the state of one ad load: identifiers, request and response data, view references, timing
 * values and flags. AdExposureScheduler reads its request, meta, info, identifier and token fields
 * and its load parameters when sending reports. It uses delayMillis as the delay before the
 * exposure report and checks isReady before scheduling anything.
 */
package ad.session;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.sdk.core.util.CountdownTimer;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;

import java.util.concurrent.atomic.AtomicReference;

import ad.sdk.core.mobile.ads.entity.AdItem;
import ad.sdk.core.mobile.ads.model.AdInfo;
import ad.sdk.core.mobile.ads.model.AdMeta;
import ad.sdk.core.mobile.ads.model.AdRequest;
import ad.sdk.core.mobile.ads.config.AdConfig;

public class AdSession {

    public String token;
    public String sessionKey;

    public byte[] responseData;

    public AdRequest adRequest;
    public AdInfo adInfo;
    public AdMeta adMeta;

    public int slotType;
    public String appId;
    public String requestId;
    public String placementId;

    public Context context;//上下文
    public View adView;
    public ViewGroup container;
    public CountdownTimer renderer;
    public ServerSideVerificationOptions verifyOptions;

    public ADListener adListener;
    public LoadAdParams loadParams;

    public int timeout;
    /**
     * AdExposureScheduler reads this as the delay, in milliseconds, before the scheduled exposure
     * report runs.
     */
    public int delayMillis;
    public long startTime;
    public long expireTime;

    public boolean exposed;

    public boolean loaded;
    /**
     * AdExposureScheduler.scheduleReport creates or runs no exposure task while this returns
     * false.
     */
    public boolean isReady() {
        throw null;
    }

    public AtomicReference<Boolean> state;


    public void destroy() {
        throw null;
    }

    public void recycle() {
        throw null;
    }

    public int getSlotType() {
        throw null;
    }

    public AdConfig getConfig() {
        throw null;
    }

    public AdItem getAdItem() {
        throw null;
    }

}

/*
 * Receives rewarded-video events from the vivo UnifiedVivoRewardVideoAdListener interface for one
 * AdItem, and keeps the VideoAgent given with it. The events are ready, show, failure, close,
 * reward verification and click, and every handler is native. DelayRunnable, ErrorRunnable,
 * InitCallback2 and TouchCallback each hold a RewardAdListener, which links them to these events.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ad.banner.internal.AdItem;

public class RewardAdListener implements UnifiedVivoRewardVideoAdListener {
    public final VideoAgent agent;
    public final AdItem item;

    static {
        _7HytEYV.classes2Init0(380);
    }

    public RewardAdListener(VideoAgent agent, AdItem item) {
        this.agent = agent;
        this.item = item;
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdFailed(VivoAdError error);

    @Override
    public native void onAdClose();

    @Override
    public native void onRewardVerify();

    @Override
    public native void onAdClick();
}

/*
 * Base of a reward video page. Its host feeds it the ad and settings through setData, listeners
 * for video and reward events, and the activity's lifecycle and back presses, which each subclass
 * handles.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * 激励视频页面：由承载它的 Activity 转交生命周期与返回键
 */
public abstract class BaseRewardView extends FrameLayout {

    public BaseRewardView(Context context) {
        super(context);
    }

    /**
     * Takes the ad, its return info, the source suffix, the ad source, the scene and the mute
     * flag.
     */
    public abstract void setData(AdModel model, BackUrlInfo backUrlInfo, String sourceAppend, int adSource, int scene,
            boolean muted);

    public abstract void setMediaListener(MediaListener listener);

    public abstract void setMute(boolean muted);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onBackPressed();
}

/*
 * Base of a reward app card. bindAd keeps the ad and its reward time, builds the content area and
 * countdown bar, calls layoutLandscape or layoutPortrait by screen orientation, then calls
 * onShowFinish. Playback progress fed to updateProgress runs the countdown until the reward time,
 * then marks the reward once and calls onShowTip. The action button reports clicks to adListener
 * with scene 3 after the reward and 0 before, and subclasses fill in the empty hooks.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.adviews.ClickableBaseAdView;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ScreenUtils;

/**
 * 激励视频的应用卡片容器（AdContainerLayout）：内容区、奖励倒计时条、动作按钮与应用信息卡片
 */
public abstract class AdView extends RelativeLayout {
    protected AdModel adModel;
    protected String sourceId;
    protected AppInfoView appInfoView;
    protected final int appInfoViewId = IdGenerator.generateId();
    protected RelativeLayout contentView;
    protected AdActionListener adListener;
    protected boolean isFullscreen;
    protected boolean isLandscape;
    protected boolean clickable = true;
    protected boolean rewarded;
    protected int viewState;

    protected Context context;
    protected CountdownView rewardView;
    protected View actionView;
    protected AdDialog.DialogListener dialogListener;
    protected int rewardSeconds;

    public AdView(Context context) {
        super(context);
        this.context = context;
    }

    /** 绑定广告并按屏幕方向布局；fullscreen 为全屏展示 */
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String sourceId, int width, int height, boolean fullscreen) {
        this.adModel = adModel;
        this.sourceId = sourceId;
        AdInfo info = adModel == null ? null : adModel.getAdInfo();
        // Missing ad info means a reward time of 0, which the first progress report grants.
        this.rewardSeconds = info == null ? 0 : info.getRewardTime();
        // Must come before the layout hooks, which place views around contentView and rewardView.
        setWhiteBackground();
        if (ScreenUtils.isLandscape(context)) {
            // isLandscape is set only here, and only to true.
            isLandscape = true;
            layoutLandscape();
        } else {
            layoutPortrait();
        }
        onShowFinish();
    }

    /** 内容区与奖励倒计时条 */
    public void setWhiteBackground() {
        contentView = new RelativeLayout(context);
        contentView.setId(IdGenerator.generateId());
        addView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rewardView = new CountdownView(context);
        addView(rewardView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 播放进度（毫秒）：更新奖励倒计时，到达奖励时长后发放奖励 */
    public void updateProgress(long progress) {
        // Whole seconds by truncation: with rewardSeconds 10, progress 9999 gives 9 and updates
        // the countdown, while 10000 gives 10 and grants the reward.
        int seconds = (int) (progress / 1000L);
        // After the grant, every later report returns here.
        if (rewarded) {
            return;
        }
        if (seconds < rewardSeconds) {
            rewardView.updateCountdown(rewardSeconds, seconds);
        } else {
            rewarded = true;
            rewardView.hideMainText();
            viewState = 1;
            onShowTip();
        }
    }

    /** 动作按钮：按广告给出文字，点击交给点击回调 */
    public View getActionView() {
        // No bound ad means no button; callers get null.
        if (adModel == null) {
            return null;
        }
        ClickableBaseAdView button = new ClickableBaseAdView(context);
        button.setText(adModel);
        button.updateStyle();
        button.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View view, AdConfig config) {
                // A click with no listener or no config goes nowhere.
                if (adListener != null && config != null) {
                    adListener.onButtonClick(config, rewarded ? 3 : 0);
                }
            }
        });
        return button;
    }

    /** 移除上一次加入的动作按钮 */
    public void resetActionView() {
        // Takes the previous button out of its parent and drops the reference before a new one is
        // placed.
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
        actionView = null;
    }

    /**
     * Hides the content and countdown but leaves them in the layout, so they can be shown again.
     */
    public void onHide() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        if (rewardView != null) {
            rewardView.setVisibility(GONE);
        }
    }

    public void onShowTip() {
    }

    public void onShowFinish() {
    }

    public void layoutLandscape() {
    }

    public void layoutPortrait() {
    }

}

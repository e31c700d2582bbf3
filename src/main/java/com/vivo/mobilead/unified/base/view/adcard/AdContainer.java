/*
 * Base of a reward video card. bindAd keeps the ad and its reward time, builds the content area
 * and countdown bar, then calls layout hooks chosen by screen orientation and finally
 * refreshDialog. As playback reports progress, updateProgress drives the countdown until the
 * reward time is reached, then marks the reward once and calls onStateChanged. The action button
 * it builds reports clicks to actionListener with scene 3 after the reward and 0 before.
 * Subclasses fill in the empty hooks.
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
 * 激励视频的信息卡片容器（DialogBannerView、SuperBannerView2）：内容区、奖励倒计时条、动作按钮与信息卡片
 */
public abstract class AdContainer extends RelativeLayout {
    protected AdModel adConfig;
    protected String adSource;
    protected AppInfoView appInfoView;
    protected final int dialogViewId = IdGenerator.generateId();
    protected RelativeLayout contentLayout;
    protected AdActionListener actionListener;
    protected boolean isClickable = true;
    protected boolean isHalfScreen;
    protected boolean isReward;
    protected boolean muteEnabled;
    protected int displayState;

    protected Context context;
    protected CountdownView rewardView;
    protected View actionView;
    protected AdDialog.DialogListener dialogListener;
    protected int rewardSeconds;

    public AdContainer(Context context) {
        super(context);
        this.context = context;
    }

    /** 绑定广告并按屏幕方向布局；竖屏时 enabled 为完整卡片，否则为紧凑卡片 */
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String adSource, int width, int height, boolean enabled) {
        this.adConfig = adModel;
        this.adSource = adSource;
        AdInfo info = adModel == null ? null : adModel.getAdInfo();
        // With no ad info the reward time is 0, so the first progress report grants the reward.
        this.rewardSeconds = info == null ? 0 : info.getRewardTime();
        // Runs before the layout hooks so they can place views relative to contentLayout and
        // rewardView.
        initView();
        // Landscape sets isHalfScreen and calls both landscape hooks; portrait calls the banner
        // hook, then the full or compact card hook according to enabled.
        if (ScreenUtils.isLandscape(context)) {
            isHalfScreen = true;
            layoutLandscape();
            layoutLandscapeBanner();
        } else {
            layoutPortraitBanner();
            if (enabled) {
                layoutPortrait();
            } else {
                layoutPortraitCompact();
            }
        }
        refreshDialog();
    }

    /** 内容区与奖励倒计时条 */
    public void initView() {
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(IdGenerator.generateId());
        addView(contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rewardView = new CountdownView(context);
        addView(rewardView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 播放进度（毫秒）：更新奖励倒计时，到达奖励时长后发放奖励 */
    public void updateProgress(long progress) {
        // Truncates to whole seconds: with rewardSeconds 15, progress 14999 gives 14 and still
        // counts down, while 15000 gives 15 and grants the reward.
        int seconds = (int) (progress / 1000L);
        // After the grant, later reports return here without touching the countdown.
        if (isReward) {
            return;
        }
        if (seconds < rewardSeconds) {
            rewardView.updateCountdown(rewardSeconds, seconds);
        } else {
            isReward = true;
            rewardView.hideMainText();
            displayState = 1;
            onStateChanged();
        }
    }

    /** 动作按钮：按广告给出文字，点击交给点击回调 */
    public View getActionView() {
        // Without a bound ad there is no button, and callers get null.
        if (adConfig == null) {
            return null;
        }
        ClickableBaseAdView button = new ClickableBaseAdView(context);
        button.setText(adConfig);
        button.updateStyle();
        button.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View view, AdConfig config) {
                // Clicks that arrive before a listener is set, or that carry no config, are
                // dropped.
                if (actionListener != null && config != null) {
                    actionListener.onButtonClick(config, isReward ? 3 : 0);
                }
            }
        });
        return button;
    }

    /** 移除上一次加入的动作按钮 */
    public void prepareActionView() {
        // Detaches the previous button from whatever parent holds it and forgets it, so a new one
        // can be added without two showing.
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
        actionView = null;
    }

    public void hideAdViews() {
        if (contentLayout != null) {
            contentLayout.setVisibility(GONE);
        }
        if (rewardView != null) {
            rewardView.setVisibility(GONE);
        }
    }

    public void onStateChanged() {
    }

    public void refreshDialog() {
    }

    public void layoutLandscape() {
    }

    public void layoutPortrait() {
    }

    public void layoutPortraitCompact() {
    }

    public void layoutLandscapeBanner() {
    }

    public void layoutPortraitBanner() {
    }

}

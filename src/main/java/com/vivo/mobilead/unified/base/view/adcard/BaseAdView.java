/*
 * Base of a reward banner. bindAd keeps the ad and its reward time, builds the content area and
 * countdown bar, calls banner and dialog layout hooks chosen by screen orientation, and ends with
 * updateDialogData. Progress fed to setDelay runs the countdown until the reward time, then marks
 * the reward once and calls resumeDialog. The action button reports clicks to adActionListener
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
 * 激励视频的横幅容器（SuperBannerView、RewardPopupView）：内容区、奖励倒计时条、动作按钮与信息卡片
 */
public abstract class BaseAdView extends RelativeLayout {
    /**
     * A single id shared by every instance, fixed when the class is initialized.
     */
    public static final int DIALOG_VIEW_ID = IdGenerator.generateId();
    protected AdModel adData;
    protected String posId;
    protected AppInfoView infoView;
    protected RelativeLayout bottomContainer;
    protected AdActionListener adActionListener;
    protected boolean useAltScene;
    protected boolean rewardGranted;
    protected boolean canClickAction = true;
    protected boolean muted;
    protected int playState;

    protected Context context;
    protected CountdownView rewardView;
    protected View actionView;
    protected AdDialog.DialogListener dialogListener;
    protected int rewardSeconds;

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
    }

    /** 绑定广告并按屏幕方向布局；竖屏时 highRes 为完整卡片，否则为紧凑卡片 */
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String posId, int width, int height, boolean highRes) {
        this.adData = adModel;
        this.posId = posId;
        AdInfo info = adModel == null ? null : adModel.getAdInfo();
        // The reward time is 0 when there is no ad info, so the first progress report grants it.
        this.rewardSeconds = info == null ? 0 : info.getRewardTime();
        // Builds bottomContainer and rewardView before the hooks run, so the hooks can lay out
        // around them.
        prepareLayout();
        // Landscape gets the horizontal banner and the side dialog; portrait gets the vertical
        // banner, then the top dialog when highRes is set and the bottom one otherwise.
        if (ScreenUtils.isLandscape(context)) {
            layoutHorizontalBanner();
            layoutSideDialog();
        } else {
            layoutVerticalBanner();
            if (highRes) {
                layoutTopDialog();
            } else {
                layoutBottomDialog();
            }
        }
        updateDialogData();
    }

    /** 内容区与奖励倒计时条 */
    public void prepareLayout() {
        bottomContainer = new RelativeLayout(context);
        bottomContainer.setId(IdGenerator.generateId());
        addView(bottomContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rewardView = new CountdownView(context);
        addView(rewardView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 播放进度（毫秒）：更新奖励倒计时，到达奖励时长后发放奖励 */
    public void setDelay(long progress) {
        // Truncated to seconds: with rewardSeconds 30, progress 29999 gives 29 and counts down,
        // while 30000 gives 30 and grants the reward.
        int seconds = (int) (progress / 1000L);
        // Once the reward is granted, reports stop here.
        if (rewardGranted) {
            return;
        }
        if (seconds < rewardSeconds) {
            rewardView.updateCountdown(rewardSeconds, seconds);
        } else {
            rewardGranted = true;
            rewardView.hideMainText();
            playState = 1;
            resumeDialog();
        }
    }

    /** 动作按钮：按广告给出文字，点击交给点击回调 */
    public View getActionView() {
        // Null without a bound ad.
        if (adData == null) {
            return null;
        }
        ClickableBaseAdView button = new ClickableBaseAdView(context);
        button.setText(adData);
        button.updateStyle();
        button.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnADWidgetClickListener(new ADWidgetClickListener() {
            @Override
            public void onClick(View view, AdConfig config) {
                // Dropped when no listener is set or the click carries no config.
                if (adActionListener != null && config != null) {
                    adActionListener.onButtonClick(config, rewardGranted ? 3 : 0);
                }
            }
        });
        return button;
    }

    /** 移除上一次加入的动作按钮 */
    public void clearActionView() {
        // Removes the previous button from its parent and clears the reference, so a later button
        // does not stack on top of it.
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
        actionView = null;
    }

    /**
     * Only hides; the views stay in the layout.
     */
    public void hideViews() {
        if (bottomContainer != null) {
            bottomContainer.setVisibility(GONE);
        }
        if (rewardView != null) {
            rewardView.setVisibility(GONE);
        }
    }

    public void resumeDialog() {
    }

    public void updateDialogData() {
    }

    public void layoutHorizontalBanner() {
    }

    public void layoutVerticalBanner() {
    }

    public void layoutSideDialog() {
    }

    public void layoutTopDialog() {
    }

    public void layoutBottomDialog() {
    }

}

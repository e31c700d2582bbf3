/*
 * Builds an ad container whose app-info card sits to the right of the content in landscape and
 * below it in portrait. Each layout method creates the card through initDialog and attaches it at
 * a fixed dip size. It then binds the card to adConfig and adSource, anchors contentLayout to the
 * card's id, adjusts the reward/close view, and schedules the action view for 100 ms later. Clicks
 * on the card's button and background reach actionListener through the two listener fields, and
 * state changes and refreshes update the card's tip text.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class DialogBannerView extends AdContainer {

    /**
     * Card created anew by each layout method; it stays null until one of them runs, which
     * onStateChanged checks for.
     */
    private AppInfoView adDialog;

    public DialogBannerView(Context context) {
        super(context);
    }

    private void initDialog() {
        // Creates a fresh card and wires its id and listeners; the id must be set here because
        // each layout method then positions contentLayout relative to it. Scene is 3 for
        // half-screen display, 1 otherwise.
        adDialog = new AppInfoView(context);

        adDialog.setScene(isHalfScreen ? 3 : 1);
        adDialog.setId(dialogViewId);
        adDialog.setDialogListener(dialogListener);
        adDialog.setBtnClick(dialogClickListener);
        adDialog.setBgClick(dialogBgClickListener);
    }

    private void addActionViewDelayed() {
        // Defers the action view by 100 ms on this view's message queue, so it is added after the
        // calling layout method has returned. If getActionView yields null nothing is added;
        // otherwise the view gets a new id and, when it carries RelativeLayout parameters, is
        // pinned to the bottom of contentLayout.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(IdGenerator.generateId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);

    }

    @Override
    public void onStateChanged() {
        // Only display state 1 resets the card to its default tip; other states leave it
        // unchanged.
        if (displayState == 1) {
            if (adDialog != null) {
                adDialog.showDefaultTip();
            }
        }
    }

    @Override
    public void hideAdViews() {
        super.hideAdViews();
        adDialog.setVisibility(GONE);
    }

    @Override
    public void refreshDialog() {
        // Reward ads keep their current tip; other ads show the spannable tip built from adConfig.
        if (!isReward) {
            adDialog.showSpannableTip(adConfig);
        }
    }

    @Override
    public void layoutLandscape() {
        initDialog();
        // Card is 334 dip wide and full height, pinned to the right edge; contentLayout is then
        // set to fill the space to its left.
        RelativeLayout.LayoutParams adCardParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 334.0f), RelativeLayout.LayoutParams.MATCH_PARENT
        );
        adCardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(adDialog, adCardParams);
        adDialog.setLandscapeStyle();
        adDialog.bindAd(adConfig, adSource);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.addRule(RelativeLayout.LEFT_OF, adDialog.getId());
        contentLayout.setLayoutParams(contentLp);

        rewardView.setTextColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77));
        // Close size is a fixed 20 dip here, while the portrait layouts pass much larger values;
        // only this landscape path also clears the close background.
        rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 20));
        rewardView.setMuteUi(muteEnabled);
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutPortrait() {
        initDialog();
        // Card spans the full width at 334 dip tall along the bottom edge, and contentLayout is
        // placed above it.
        RelativeLayout.LayoutParams adCardParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 334.0f)
        );
        adCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(adDialog, adCardParams);
        adDialog.setPortraitStyle();
        adDialog.bindAd(adConfig, adSource);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.addRule(RelativeLayout.ABOVE, adDialog.getId());
        contentLayout.setLayoutParams(contentLp);
        rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 350.3f));
        rewardView.setMuteUi(muteEnabled);
        rewardView.bringToFront();
        addActionViewDelayed();
    }

    @Override
    public void layoutPortraitCompact() {
        initDialog();
        // Same steps as the portrait layout but with a 288 dip card, the compact style and a
        // larger close size.
        RelativeLayout.LayoutParams adCardParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 288.0f)
        );
        adCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(adDialog, adCardParams);
        adDialog.setCompactStyle();
        adDialog.bindAd(adConfig, adSource);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.addRule(RelativeLayout.ABOVE, adDialog.getId());
        contentLayout.setLayoutParams(contentLp);
        rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 449.3f));
        rewardView.setMuteUi(muteEnabled);
        rewardView.bringToFront();
        addActionViewDelayed();
    }

    @Override
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String adSource, int rect, int mode, boolean enabled) {
        super.bindAd(adModel, backUrlInfo, adSource, rect, mode, enabled);
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void updateProgress(long progress) {
        super.updateProgress(progress);
    }

    /**
     * Button clicks are forwarded only when the listener, the container's config and the passed
     * config all exist; click coordinates on the passed config are reset to 0,0, and scene 3 marks
     * a reward ad, 0 otherwise.
     */
    public final ADWidgetClickListener dialogClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (actionListener != null && DialogBannerView.this.adConfig != null && adConfig != null) {
                int scene = isReward ? 3 : 0;
                adConfig.setClickX(0.0).setClickY(0.0);
                actionListener.onButtonClick(adConfig, scene);
            }
        }
    };

    /**
     * Background clicks additionally require isClickable and are reported as area click type 4.
     */
    public final ADWidgetClickListener dialogBgClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (actionListener != null && isClickable && DialogBannerView.this.adConfig != null && adConfig != null) {
                actionListener.onAreaClick(adConfig, 4);
            }
        }
    };
}

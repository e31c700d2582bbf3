/*
 * Builds a large-banner ad container in which the app-info card takes 70% of the screen's longer
 * side, placed on the right in landscape and at the bottom in portrait. Each layout method sizes
 * the card, binds it, anchors contentLayout beside or above it by id, adjusts the reward/close
 * view and schedules the action view for 100 ms later. Button and background clicks on the card
 * reach actionListener through the two listener fields.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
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

public class SuperBannerView2 extends AdContainer {

    public SuperBannerView2(Context context) {
        super(context);
    }

    private void initDialog() {
        // Creates a new card in the inherited appInfoView field and wires its id and listeners;
        // scene 3 for half-screen, 1 otherwise. The id must exist before contentLayout is anchored
        // to it.
        appInfoView = new AppInfoView(context);

        appInfoView.setScene(isHalfScreen ? 3 : 1);
        appInfoView.setId(dialogViewId);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(dialogClickListener);
        appInfoView.setBgClick(dialogBgClickListener);
    }

    private void addActionViewDelayed() {
        // Adds the action view 100 ms later, after the layout method returns; a null action view
        // is skipped, otherwise it gets a new id and is pinned to the bottom of contentLayout when
        // its parameters allow.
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
        // Only display state 1 restores the default tip; the null check covers calls made before
        // any layout method has run.
        if (displayState == 1) {
            if (appInfoView != null) {
                appInfoView.showDefaultTip();
            }
        }
    }

    @Override
    public void hideAdViews() {
        super.hideAdViews();
        // Guarded because the card exists only after a layout method has called initDialog.
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshDialog() {
        if (!isReward) {
            appInfoView.showSpannableTip(adConfig);
        }
    }

    /**
     * 获取超大Banner的最大尺寸（屏幕长边的70%）
     */
    private int getSuperBiggerBannerMaxProportion() {
        // Uses the longer side so the result is the same in either orientation, and the float
        // product is truncated; for example a 1080 by 2400 screen gives 1680 pixels.
        return (int) (Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())) * 0.7f);
    }

    @Override
    public void layoutLandscapeBanner() {
        int maxSuperBannerWidth = getSuperBiggerBannerMaxProportion();
        initDialog();
        // Card width is the 70% figure at full height on the right edge; contentLayout fills the
        // rest to its left.
        RelativeLayout.LayoutParams adCardParams = new RelativeLayout.LayoutParams(
                maxSuperBannerWidth, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        adCardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, adCardParams);
        appInfoView.bindAd(adConfig, adSource);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(contentLp);
        rewardView.setTextColors(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77),StringDecoder.decode(new byte[]{}, 133),StringDecryptor.decodeAndDecrypt(new byte[]{}, 241));
        // Landscape uses a fixed 20 dip close size and clears the close background.
        rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 20));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutPortraitBanner() {
        int maxSuperBannerHeight = getSuperBiggerBannerMaxProportion();
        initDialog();
        RelativeLayout.LayoutParams adCardParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, maxSuperBannerHeight
        );
        adCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, adCardParams);
        appInfoView.bindAd(adConfig, adSource);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(contentLp);
        // Close size follows the card height minus 6.67 dip, so on the 1080 by 2400 example it is
        // 1680 pixels less 6.67 dip in pixels.
        rewardView.setCloseSize(getContext(), maxSuperBannerHeight - DensityUtils.dip2px(getContext(), 6.67f));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String adSource, int rect, int mode, boolean enabled) {
        super.bindAd(adModel, backUrlInfo, adSource, rect, mode, enabled);
    }

    @Override
    public void initView() {
        super.initView();
        // White backdrop, where the other dialog banner container uses black.
        setBackgroundColor(Color.WHITE);
    }


    /**
     * Forwards button clicks only when the listener and both configs are present, after resetting
     * the passed config's click point to 0,0; scene 3 for reward ads, 0 otherwise.
     */
    public final ADWidgetClickListener dialogClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (actionListener != null && SuperBannerView2.this.adConfig != null && adConfig != null) {
                int scene = isReward ? 3 : 0;
                adConfig.setClickX(0.0).setClickY(0.0);
                actionListener.onButtonClick(adConfig, scene);
            }
        }
    };

    /**
     * Background clicks also require isClickable and are reported as area click type 4.
     */
    public final ADWidgetClickListener dialogBgClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (actionListener != null && isClickable && SuperBannerView2.this.adConfig != null && adConfig != null) {
                actionListener.onAreaClick(adConfig, 4);
            }
        }
    };
}

/*
 * Splits an ad screen between the ad content and an AppInfoView card. In landscape the card takes
 * 70% of the screen width and sits at the right, with the content to its left. In portrait the
 * card takes 70% of the screen height and sits at the bottom, with the content above it. Both
 * layout methods build the card, bind the ad to it, restyle the reward view, and then schedule the
 * action view to be added 100 ms later. The card reports button clicks through actionClickListener
 * and background or icon clicks through endClickListener, and both forward to the inherited
 * adListener.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AdContainerLayout extends AdView {

    public AdContainerLayout(Context context) {
        super(context);
    }

    /**
     * Builds a new card on every call. The scene (3 in landscape, 1 in portrait) must be set
     * before bindAd, because bindAd passes it to ActionButtonUtils.bindButton. The fixed
     * appInfoViewId is what the content view's LEFT_OF or ABOVE rule later points at.
     */
    private void initAdView() {
        appInfoView = new AppInfoView(context);
        appInfoView.setScene(isLandscape ? 3 : 1);
        appInfoView.setId(appInfoViewId);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(actionClickListener);
        appInfoView.setBgClick(endClickListener);
    }

    // adds the action view to the content once the layout has settled
    private void addActionViewDelayed() {
        // The 100 ms delay lets the layout built just before settle. The old action view is reset
        // before a new one is fetched. If getActionView returns null, nothing is added.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                resetActionView();
                actionView = getActionView();
                if (actionView == null) {
                    return;
                }
                // A freshly generated id keeps the added view from clashing with ids already in
                // the content.
                actionView.setId(IdGenerator.generateId());
                // Only RelativeLayout params can take the bottom-alignment rule; any other kind of
                // params is added unchanged.
                if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams)actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                contentView.addView(actionView);
            }
        }, 100L);
    }

    /**
     * Forwards a button click only when the listener, the model and the click config are all
     * present; otherwise the click is dropped. The click area is 0 normally and 3 in fullscreen,
     * and the offsets are zeroed before reporting.
     */
    public final ADWidgetClickListener actionClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (adListener != null && adModel != null && adConfig != null) {
                int clickArea = 0;
                if (isFullscreen) {
                    clickArea = 3;
                }
                adConfig.setOffsetX(0).setOffsetY(0);
                adListener.onButtonClick(adConfig, clickArea);
            }
        }
    };

    /**
     * Unlike the button listener, this one also requires clickable to be true, and it always
     * reports area 4.
     */
    public final ADWidgetClickListener endClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (adListener != null && clickable && adModel != null && adConfig != null) {
                adListener.onAreaClick(adConfig, 4);
            }
        }
    };

    /**
     * Shows the card's default tip only while viewState is 1.
     */
    @Override
    public void onShowTip() {
        if (viewState == 1) {
            if (appInfoView != null) {
                appInfoView.showDefaultTip();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    /**
     * Outside fullscreen, swaps the description for the colored tip built from the model's first
     * media item. This assumes a layout method has already created appInfoView.
     */
    @Override
    public void onShowFinish() {
        if (!isFullscreen) {
            appInfoView.showSpannableTip(adModel);
        }
    }

    @Override
    public void layoutLandscape() {
        // Card width is 70% of the screen width, truncated; on a 1080 px wide screen that gives
        // 756 px.
        int width = (int) (DensityUtils.getScreenWidth(getContext()) * .7f);

        initAdView();
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        appInfoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, appInfoParams);
        appInfoView.bindAd(adModel,sourceId);

        // Assumes contentView already has RelativeLayout params. LEFT_OF keeps the content from
        // running under the card on the right.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        contentParams.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentView.setLayoutParams(contentParams);

        rewardView.setTextColors(StringDecryptor.decodeAndDecrypt(new byte[]{}, 149), StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), StringDecryptor.decodeAndDecrypt(new byte[]{}, 101));
        // In landscape the close control gets a fixed 20 dp size.
        rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 20));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);

        addActionViewDelayed();
    }


    @Override
    public void layoutPortrait() {
        // Card height is 70% of the screen height; on a 2400 px tall screen that gives 1680 px.
        int height = (int) (DensityUtils.getScreenHeight(getContext()) * .7f);
        initAdView();
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        appInfoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, appInfoParams);
        appInfoView.bindAd(adModel,sourceId);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // ABOVE keeps the content above the bottom card instead of under it.
        contentParams.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentView.setLayoutParams(contentParams);

        // The close size is tied to the card height minus 6.67 dp; at density 3 that is about 20
        // px, so a 1680 px card gives roughly 1660.
        rewardView.setCloseSize(getContext(), height - DensityUtils.dip2px(getContext(), 6.67f));
        rewardView.bringToFront();
        rewardView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void setWhiteBackground() {
        super.setWhiteBackground();
        // The white color is applied after the base handling, so this view's own background ends
        // up white.
        setBackgroundColor(Color.WHITE);
    }

}

/*
 * Lays out a banner ad screen on white, with the app info panel in a white frame sized to 70% of
 * the screen's longer side. The frame is a right-hand column in layoutHorizontalBanner and a
 * bottom block in layoutVerticalBanner. Both methods build the panel into the inherited infoView,
 * bind the ad and keep bottomContainer beside or above the frame. They then reposition rewardView,
 * bring it to the front and schedule the action view 100ms later. Panel taps reach
 * adActionListener with the same click types as the reward popup.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class SuperBannerView extends BaseAdView {
	private FrameLayout frameContainer;

	public SuperBannerView(Context ctx) {
		super(ctx);
	}

	/**
	 * Replaces infoView on each call; both layout methods run this before using it.
	 */
	private void setupDialog() {
		infoView = new AppInfoView(context);
		infoView.setScene(useAltScene ? 3 : 1);
		infoView.setId(DIALOG_VIEW_ID);
		infoView.setDialogListener(dialogListener);
		infoView.setBtnClick(btnClickListener);
		infoView.setBgClick(bgClickListener);
	}

	private void scheduleActionView() {
		// After 100ms it calls clearActionView, fetches a new action view, gives it a fresh id and
		// bottom-pins RelativeLayout params before adding it.
		postDelayed(new SafeRunnable() {
			@Override
			public void safelyRun() {
				clearActionView();
				actionView = getActionView();
				if (actionView != null) {
					actionView.setId(IdGenerator.generateId());
					if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
						((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					}
					bottomContainer.addView(actionView);
				}
			}
		}, 100L);
	}

	// 70% of the longer screen side
	private int getSuperBiggerBannerMaxProportion() {
		// Example: 1080 by 2400 gives 2400 * 0.7 = 1680, truncated to int, so the result is the
		// same in either orientation.
		return (int) (Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())) * 0.7F);
	}

	@Override
	public void resumeDialog() {
		if (playState == 1 && infoView != null) {
			infoView.showDefaultTip();
		}
	}

	@Override
	public void hideViews() {
		super.hideViews();
		if (infoView != null) {
			infoView.setVisibility(GONE);
		}
		// Both layout methods create frameContainer, so it is null only before one of them has
		// run.
		if (frameContainer != null) {
			frameContainer.setVisibility(GONE);
		}
	}

	@Override
	public void updateDialogData() {
		// infoView is not checked, so a layout method must run before this.
		if (!rewardGranted) {
			infoView.showSpannableTip(adData);
		}
	}

	@Override
	public void layoutHorizontalBanner() {
		int maxProportion = getSuperBiggerBannerMaxProportion();
		setupDialog();
		// For a 2400-wide landscape screen the column is 1680 px, and bottomContainer, placed
		// LEFT_OF it, gets the remaining 720 px.
		RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(maxProportion, LayoutParams.MATCH_PARENT);
		dialogParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		frameContainer = new FrameLayout(getContext());
		frameContainer.setId(IdGenerator.generateId());
		frameContainer.setBackgroundColor(Color.WHITE);
		frameContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameContainer.addView(infoView);
		addView(frameContainer, dialogParams);
		infoView.bindAd(adData, posId);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
		bottomParams.addRule(RelativeLayout.LEFT_OF, frameContainer.getId());
		bottomContainer.setLayoutParams(bottomParams);
		rewardView.setTextColors(StringDecoder.decode(new byte[]{}, 161), StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 20));
		rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 20));
		rewardView.bringToFront();
		rewardView.setRewardCloseBg(null);
		scheduleActionView();
	}

	@Override
	public void layoutVerticalBanner() {
		int maxProportion = getSuperBiggerBannerMaxProportion();
		setupDialog();
		RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, maxProportion);
		dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		frameContainer = new FrameLayout(getContext());
		frameContainer.setId(IdGenerator.generateId());
		frameContainer.setBackgroundColor(Color.WHITE);
		frameContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameContainer.addView(infoView);
		addView(frameContainer, dialogParams);
		infoView.bindAd(adData, posId);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
		bottomParams.addRule(RelativeLayout.ABOVE, frameContainer.getId());
		bottomContainer.setLayoutParams(bottomParams);
		// The top offset is the panel height minus 6.67dp in pixels: with a 1680 px panel and
		// about 20 px for 6.67dp, it is about 1660 px.
		rewardView.setCloseSize(getContext(), maxProportion - DensityUtils.dip2px(getContext(), 6.67F));
		rewardView.bringToFront();
		rewardView.setRewardCloseBg(null);
		scheduleActionView();
	}

	public final ADWidgetClickListener btnClickListener = new ADWidgetClickListener() {
		@Override
		public void onClick(View view, AdConfig adConfig) {
			if (adActionListener != null && adData != null && adConfig != null) {
				// Click type is 3 after the reward is granted and 0 before; all three of listener,
				// ad data and config must be present.
				adActionListener.onButtonClick(adConfig, rewardGranted ? 3 : 0);
			}
		}
	};

	public final ADWidgetClickListener bgClickListener = new ADWidgetClickListener() {
		@Override
		public void onClick(View view, AdConfig adConfig) {
			if (adActionListener != null && canClickAction && adData != null && adConfig != null) {
				// Also gated by canClickAction; always reports type 4.
				adActionListener.onAreaClick(adConfig, 4);
			}
		}
	};

	@Override
	public void bindAd(AdModel adModel, BackUrlInfo info, String posId, int width, int height, boolean highRes) {
		super.bindAd(adModel, info, posId, width, height, highRes);
	}

	@Override
	public void prepareLayout() {
		super.prepareLayout();
		// Set after super.prepareLayout, so white replaces any background that the base set.
		setBackgroundColor(Color.WHITE);
	}

	@Override
	public void setDelay(long time) {
		super.setDelay(time);
	}
}

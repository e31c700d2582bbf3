/*
 * Lays out a rewarded-ad screen on black, with an app info panel in one of three placements chosen
 * by which layout method runs. The panel is either a 334dp-wide right column, a 334dp-high bottom
 * block, or a 288dp-high compact bottom block; the last two are wrapped in a black frame. Each
 * layout method creates the panel, binds the ad and keeps bottomContainer beside or above the
 * panel. It then moves rewardView to a new top offset, brings it to the front and schedules the
 * action view 100ms later. Panel taps go to adActionListener.
 */
package com.vivo.mobilead.unified.base.view.adcard;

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

public class RewardPopupView extends BaseAdView {
	private AppInfoView dialogView;
	private FrameLayout frameContainer;

	public RewardPopupView(Context ctx) {
		super(ctx);
	}

	/**
	 * Creates a new panel and wires three listeners to it; dialogView stays null until a layout
	 * method calls this.
	 */
	private void setupDialog() {
		dialogView = new AppInfoView(context);
		dialogView.setScene(useAltScene ? 3 : 1);
		dialogView.setId(DIALOG_VIEW_ID);
		dialogView.setDialogListener(dialogListener);
		dialogView.setBtnClick(btnClickListener);
		dialogView.setBgClick(bgClickListener);
	}

	/**
	 * After 100ms the task calls clearActionView, fetches a new action view, gives it a fresh id
	 * and pins it to the bottom when its params are RelativeLayout ones. A null result adds
	 * nothing.
	 */
	private void scheduleActionView() {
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

	@Override
	public void resumeDialog() {
		// Acts only in play state 1, and only once a layout method has created the panel.
		if (playState == 1 && dialogView != null) {
			dialogView.showDefaultTip();
		}
	}

	@Override
	public void hideViews() {
		super.hideViews();
		if (dialogView != null) {
			dialogView.setVisibility(GONE);
		}
		// layoutSideDialog adds the panel directly, so frameContainer stays null there.
		if (frameContainer != null) {
			frameContainer.setVisibility(GONE);
		}
	}

	@Override
	public void updateDialogData() {
		// dialogView is not checked, so a layout method must run first; after the reward is
		// granted the tip is left unchanged.
		if (!rewardGranted) {
			dialogView.showSpannableTip(adData);
		}
	}

	@Override
	public void layoutSideDialog() {
		setupDialog();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 334.0F), LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(dialogView, params);
		dialogView.setLandscapeStyle();
		dialogView.bindAd(adData, posId);
		// The cast needs bottomContainer to already carry RelativeLayout params; LEFT_OF keeps it
		// clear of the 334dp panel.
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
		bottomParams.addRule(RelativeLayout.LEFT_OF, dialogView.getId());
		bottomContainer.setLayoutParams(bottomParams);
		rewardView.setTextColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58));
		rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 20));
		rewardView.setMuteUi(muted);
		// bringToFront moves rewardView to the end of the child list, so it is drawn above the
		// panel that was added after it.
		rewardView.bringToFront();
		rewardView.setRewardCloseBg(null);
		scheduleActionView();
	}

	@Override
	public void layoutTopDialog() {
		setupDialog();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 334.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The frame, not the panel, carries the bottom rule and the id that bottomContainer is
		// placed above.
		frameContainer = new FrameLayout(getContext());
		frameContainer.setBackgroundColor(Color.BLACK);
		frameContainer.setId(IdGenerator.generateId());
		frameContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameContainer.addView(dialogView);
		addView(frameContainer, params);
		dialogView.setPortraitStyle();
		dialogView.bindAd(adData, posId);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
		bottomParams.addRule(RelativeLayout.ABOVE, frameContainer.getId());
		bottomContainer.setLayoutParams(bottomParams);
		rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 350.3F));
		rewardView.setMuteUi(muted);
		rewardView.bringToFront();
		scheduleActionView();
	}

	@Override
	public void layoutBottomDialog() {
		setupDialog();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 288F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Here the style and ad are applied before the panel goes into the frame, the reverse of
		// layoutTopDialog.
		dialogView.setCompactStyle();
		dialogView.bindAd(adData, posId);
		frameContainer = new FrameLayout(getContext());
		frameContainer.setId(IdGenerator.generateId());
		frameContainer.setBackgroundColor(Color.BLACK);
		frameContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameContainer.addView(dialogView);
		addView(frameContainer, params);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
		bottomParams.addRule(RelativeLayout.ABOVE, frameContainer.getId());
		bottomContainer.setLayoutParams(bottomParams);
		rewardView.setCloseSize(getContext(), DensityUtils.dip2px(getContext(), 449.3F));
		rewardView.setMuteUi(muted);
		rewardView.bringToFront();
		scheduleActionView();
	}

	public final ADWidgetClickListener btnClickListener = new ADWidgetClickListener() {
		@Override
		public void onClick(View view, AdConfig adConfig) {
			// Needs a listener, ad data and config; the click type is 3 after the reward is
			// granted and 0 before.
			if (adActionListener != null && adData != null && adConfig != null) {
				adActionListener.onButtonClick(adConfig, rewardGranted ? 3 : 0);
			}
		}
	};

	public final ADWidgetClickListener bgClickListener = new ADWidgetClickListener() {
		@Override
		public void onClick(View view, AdConfig adConfig) {
			// Also gated by canClickAction; background taps always report type 4.
			if (adActionListener != null && canClickAction && adData != null && adConfig != null) {
				adActionListener.onAreaClick(adConfig, 4);
			}
		}
	};

	@Override
	public void bindAd(AdModel adModel, BackUrlInfo info, String posId, int width, int height, boolean highRes) {
		super.bindAd(adModel, info, posId, width, height, highRes);
	}

	@Override
	public void setDelay(long time) {
		super.setDelay(time);
	}

	@Override
	public void prepareLayout() {
		super.prepareLayout();
		// Set after super.prepareLayout, so black replaces any background that the base set.
		setBackgroundColor(Color.BLACK);
	}
}

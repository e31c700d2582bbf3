/*
 * Builds a horizontal strip of three children in a fixed order: a countdown text, a thin divider
 * and a close text. All three are created once in initViews, so later calls never find them null.
 * The public methods switch their visibility, text and colours, and the countdown setters write
 * total minus current into the countdown text. The divider is only turned on next to a visible
 * close text. Taps on the close text go through one inner listener that forwards them to whatever
 * listener setCloseListener last stored.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;

public class CountdownView extends LinearLayout {
	private TextView mainText;
	private TextView closeText;
	private View divider;
	/**
	 * Read at click time, so a listener set or replaced after construction still gets taps; while
	 * it is null, taps are dropped.
	 */
	private View.OnClickListener closeListener;
	public CountdownView(Context context) {
		this(context, (AttributeSet) null);
	}

	public CountdownView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountdownView(Context context, @Nullable AttributeSet attrs, int to) {
		super(context, attrs, to);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119)));
		// 16 is Gravity.CENTER_VERTICAL, so children of different heights share one vertical
		// centre.
		setGravity(16);
		mainText = new TextView(context);
		mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		mainText.setTextColor(Color.WHITE);
		mainText.setIncludeFontPadding(false);
		divider = new View(context);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(context, 1),
				DensityUtils.dip2px(context, 12)
		);
		dividerParams.leftMargin = DensityUtils.dip2px(context, 8);
		dividerParams.rightMargin = DensityUtils.dip2px(context, 8);
		divider.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235)));
		// A fresh strip shows only the empty countdown text; the divider and close text stay GONE
		// until a show, countdown or setClose call.
		divider.setVisibility(GONE);
		closeText = new TextView(context);
		closeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		closeText.setTextColor(Color.WHITE);
		closeText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (closeListener != null) {
					closeListener.onClick(view);
				}
			}
		});
		closeText.setId(IdGenerator.generateId());
		closeText.setText(StringDecoder.decode(new byte[]{}, 47));
		closeText.setIncludeFontPadding(false);
		closeText.setVisibility(GONE);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
		);
		closeParams.rightMargin = DensityUtils.dip2px(context, 23);
		closeParams.topMargin = DensityUtils.dip2px(context, 27);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Children added without params get LinearLayout's wrap-content defaults; only the divider
		// keeps its 1dp by 12dp size with 8dp on each side.
		addView(mainText);
		addView(divider, dividerParams);
		addView(closeText);
	}

	/**
	 * Leaves only the close text showing; updateCountdownText calls this once the remaining count
	 * drops below zero.
	 */
	public void hideMainText() {
		if (mainText != null && mainText.getVisibility() != GONE) {
			mainText.setVisibility(GONE);
		}
		if (divider != null && divider.getVisibility() != GONE) {
			divider.setVisibility(GONE);
		}
		if (closeText != null && closeText.getVisibility() != VISIBLE) {
			closeText.setVisibility(VISIBLE);
		}
	}

	public void showAllViews() {
		if (mainText != null && mainText.getVisibility() != VISIBLE) {
			mainText.setVisibility(VISIBLE);
		}
		if (divider != null && divider.getVisibility() != VISIBLE) {
			divider.setVisibility(VISIBLE);
		}
		if (closeText != null && closeText.getVisibility() != VISIBLE) {
			closeText.setVisibility(VISIBLE);
		}
	}

	/**
	 * The divider is shown only if the countdown text is already visible, so a lone close text
	 * never gets a separator.
	 */
	public void showVisibleParts() {
		if (closeText != null && closeText.getVisibility() != VISIBLE) {
			closeText.setVisibility(VISIBLE);
		}

		if (mainText != null && mainText.getVisibility() == VISIBLE) {
			if (divider != null && divider.getVisibility() != VISIBLE) {
				divider.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Does nothing if either count is negative. Example: total 5 and current 2 give 3, which is
	 * formatted into template, so the template must take one int such as %d. With current 6 the
	 * result is -1 and the strip falls back to hideMainText.
	 */
	public void updateCountdownText(int total, int current, String template) {
		if (total >= 0 && current >= 0) {
			int remaining = total - current;
			if (remaining < 0) {
				hideMainText();
			} else {
				setMainText(String.format(template, remaining));
				if (closeText.getVisibility() == VISIBLE) {
					if (divider.getVisibility() != VISIBLE) {
						divider.setVisibility(VISIBLE);
					}
				}
			}
		}
	}

	public void updateCountdown(int total, int current) {
		updateCountdownText(total, current, StringDecryptor.decodeAndDecrypt(new byte[]{}, 117));
	}

	/**
	 * Writes the bare number and always shows the close text, so the divider follows too. A
	 * negative result is shown as text: total 3 and current 5 display -2.
	 */
	public void setCountdown(int total, int current) {
		if (total >= 0 && current >= 0) {
			int remaining = total - current;
			setMainText(String.valueOf(remaining));
			closeText.setVisibility(VISIBLE);
			if (closeText.getVisibility() == VISIBLE) {
				if (divider.getVisibility() != VISIBLE) {
					divider.setVisibility(VISIBLE);
				}
			}
		}
	}

	/**
	 * Null is ignored. Otherwise the countdown text and the strip itself are made visible, which
	 * also undoes an earlier hideMainText.
	 */
	public void setMainText(String text) {
		if (text == null) return;
		if (mainText != null) {
			if (mainText.getVisibility() != VISIBLE) {
				mainText.setVisibility(VISIBLE);
			}
			mainText.setText(text);
		}
		if (getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
		}
	}

	public void setTextColor(String colorStr) {
		int color = ColorUtils.parse(colorStr);
		mainText.setTextColor(color);
		closeText.setTextColor(color);
		divider.setBackgroundColor(color);
	}

	public void setTextColors(String mainColor, String dividerColor, String closeColor) {
		int mainColorInt = ColorUtils.parse(mainColor);
		int dividerColorInt = ColorUtils.parse(dividerColor);
		int closeColorInt = ColorUtils.parse(closeColor);
		mainText.setTextColor(mainColorInt);
		divider.setBackgroundColor(dividerColorInt);
		closeText.setTextColor(closeColorInt);
	}

	/**
	 * Acts only on a real change. Showing the close text restores clickable and enabled, which
	 * undoes setCloseEnable(false).
	 */
	public void setClose(int visibility) {
		if (closeText != null && closeText.getVisibility() != visibility) {
			closeText.setVisibility(visibility);
			if (visibility == VISIBLE) {
				closeText.setClickable(true);
				closeText.setEnabled(true);
			}
		}
	}

	public void setCloseEnable(boolean enabled) {
		closeText.setClickable(enabled);
	}

	public void setCloseListener(View.OnClickListener listener) {
		this.closeListener = listener;
	}

	/** 倒计时条在容器中距顶部的位置 */
	public void setCloseSize(Context context, int top) {
		// Builds new params on each call, so rules from earlier params are dropped. The strip is
		// pinned to the right edge 23dp in, and top is taken as pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.topMargin = top;
		params.rightMargin = DensityUtils.dip2px(context, 23);
		setLayoutParams(params);
	}

	public void setMuteUi(boolean muted) {
	}

	public void setRewardCloseBg(android.graphics.drawable.Drawable background) {
		closeText.setBackground(background);
	}

	public boolean isCloseVisible() {
		return closeText != null && closeText.getVisibility() == VISIBLE;
	}
}

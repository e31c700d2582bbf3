/*
 * Builds a centered, vertical app-ad card with these parts from top to bottom: an icon, a one-line
 * title, a description, a hidden action text, and a row with a rating, a download count and a size
 * separated by thin dividers. Every constructor ends in the three-argument one, which builds all
 * child views through initViews, so the setters work on ready views as soon as construction
 * returns. Callers fill the card through the setters. showActionText puts the action text in place
 * of the description, and the score row can be hidden while keeping its space.
 */
package com.vivo.ad.appcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.adviews.ImageAdView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.TextFormatUtils;

import java.io.File;

/**
 * app应用卡片
 */

public class AppDownloadCard extends LinearLayout {
    /**
     * Child views and their layout params are created once during construction and never replaced,
     * so the setters always reach the views that are on screen.
     */
    private ImageAdView iconView;
    private TextView titleView;
    private LinearLayout.LayoutParams titleParams;
    private TextView descView;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreLayoutParams;
    private RatingView ratingBar;
    private TextView downloadCountView;
    private TextView appSizeView;
    private LinearLayout.LayoutParams buttonParams;
    private TextView actionButton;

    public AppDownloadCard(Context context) {
        this(context, null);
    }

    /**
     * Children are added in a fixed order, and that order alone sets their vertical position:
     * icon, title, description, action text, then the score row. All sizes are written in dp and
     * turned into pixels through DensityUtils.dip2px.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        iconView = new ImageAdView(context, DensityUtils.dip2px(context, 16));

        LayoutParams paramIconView = new LayoutParams(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60));
        iconView.setLayoutParams(paramIconView);

        titleView = new TextView(context);
        titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 17);
        titleView.setLayoutParams(titleParams);
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        // The title's font family and color come from encoded strings. The title is capped at 181
        // dp wide and cut with an end ellipsis on a single line.
        titleView.setTypeface(Typeface.create(StringDecoder.decode(new byte[]{}, 22), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151)));

        descView = new TextView(context);

        descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 10);
        descView.setLayoutParams(descParams);
        // Text size is passed as pixels already converted by dip2px, so the PX unit has to stay
        // paired with that conversion or the size would be scaled twice or not at all.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        descView.setMaxLines(2);
        descView.setMaxWidth(DensityUtils.dip2px(context, 260));
        descView.setAlpha(0.7f);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 159)));

        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreLayoutParams.topMargin =DensityUtils.dip2px(context, 10);
        scoreLayout.setLayoutParams(scoreLayoutParams);

        ratingBar = new RatingView(context);
        View diverView1 = new View(context);
        View diverView2 = new View(context);
        // Both dividers share this one params object, 1 by 8 dp with 8 dp on each side, so editing
        // it changes both.
        LayoutParams paramView = new LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        paramView.leftMargin = DensityUtils.dip2px(context, 8);
        paramView.rightMargin = DensityUtils.dip2px(context,8);
        diverView1.setLayoutParams(paramView);
        diverView1.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 185)));
        diverView2.setLayoutParams(paramView);
        diverView2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 150)));
        downloadCountView = new TextView(context);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  DensityUtils.dip2px(context, 15));
        downloadCountView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25)));

        Drawable drawableNormal = DrawableUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 42));
        // The drawable lookup can return null. In that case the download count simply shows no
        // trailing icon.
        if(drawableNormal != null) {
            drawableNormal.setBounds(0, 0, DensityUtils.dip2px(context, drawableNormal.getMinimumWidth()), DensityUtils.dip2px(context, drawableNormal.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(null, null, drawableNormal, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4));
        }

        appSizeView = new TextView(context);
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  DensityUtils.dip2px(context, 15));
        appSizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 139)));
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(diverView1);
        scoreLayout.addView(downloadCountView);
        scoreLayout.addView(diverView2);
        scoreLayout.addView(appSizeView);

        buttonParams = new LayoutParams(DensityUtils.dip2px(context, 200), DensityUtils.dip2px(context, 41));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);

        addView(iconView);
        addView(titleView);
        addView(descView);
        // The action text goes between the description and the score row, so once shown it sits
        // right where the description was.
        addActionButton();
        addView(scoreLayout);
    }

    /**
     * The action text wraps its content and is centered with 10 dp side padding. It starts GONE,
     * so it takes no space until showActionText reveals it.
     */
    private void addActionButton() {
        actionButton=new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(),10f);
        actionButton.setLayoutParams(layoutParams);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionButton.setLines(1);
        actionButton.setEllipsize(TextUtils.TruncateAt.END);
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        actionButton.setPadding(DensityUtils.dip2px(getContext(),10f),0,DensityUtils.dip2px(getContext(),10f),0);
        actionButton.setVisibility(GONE);
        addView(actionButton,layoutParams);
    }

    /**
     * The fallback description is built by TextFormatUtils from one encoded format string and
     * three encoded arguments.
     */
    public void setDefaultDesc() {
        descView.setText(TextFormatUtils.format(StringDecoder.decode(new byte[]{}, 0), StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 101), StringDecryptor.decodeAndDecrypt(new byte[]{}, 140)));
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    /**
     * Integer division by 1024 drops the remainder. For example, 1,572,864 becomes 1536, followed
     * by the encoded unit suffix. Any exception is swallowed, leaving the previous text unchanged.
     */
    public void setAppSize(long appSize) {
        try {
            appSizeView.setText(appSize/1024 + StringDecryptor.decodeAndDecrypt(new byte[]{}, 201) );
        } catch (Exception e) {
        }
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDownloadCount(String downloadCount) {
        downloadCountView.setText(downloadCount);
    }

    public void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    /**
     * The given listener is wrapped and called with the same view and config. A null listener sets
     * nothing, so any listener set earlier stays in place.
     */
    public void setIconClick(final ADWidgetClickListener listener) {
        if (listener != null && iconView != null) {
            iconView.setOnADWidgetClickListener(new ADWidgetClickListener() {
                @Override
                public void onClick(View view, AdConfig adConfig) {
                    listener.onClick(view, adConfig);
                }
            });
        }
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the row keeps its height and the card does not shrink or
     * shift.
     */
    public void setLlScoreState(boolean isVisible) {
        if (isVisible) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setScore(float score) {
        ratingBar.setRating(score);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public AppDownloadCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once per instance.
     */
    public AppDownloadCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The description is set to GONE, which collapses its space, so the action text takes its slot
     * in the stack.
     */
    public void showActionText(SpannableStringBuilder spannableStringBuilder){
        actionButton.setText(spannableStringBuilder);
        actionButton.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * The raw bytes and the file are both handed to the icon view's setGifData.
     */
    public void setIconFile(byte[] imageBytes, File imageFile){
        iconView.setGifData(imageBytes,imageFile);
    }

    /**
     * Same effect as setLlScoreState(false): the row is hidden but still takes up space.
     */
    public void hideScoreRow() {
        scoreLayout.setVisibility(INVISIBLE);
    }

}

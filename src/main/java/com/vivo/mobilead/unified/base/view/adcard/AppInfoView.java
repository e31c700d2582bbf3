/*
 * Builds a card showing an ad's icon, title, description, a hidden tip line, a rating/comment/size
 * row, an action button and a bottom bar, stacked in a centered vertical LinearLayout. The
 * constructor builds the view tree once, and bindAd later fills it from an AdModel.
 * showSpannableTip and showDefaultTip then replace the description with a tip. Release coordinates
 * caught in dispatchTouchEvent feed the AdConfig sent to the background listener. Touch state kept
 * in touchInfo is exposed through the ClickStatusCallback getters. While attached, a one-shot
 * pre-draw listener reports the card through ViewReporter.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdMediaItem;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.appcard.RatingView;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import androidx.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.BottomAdView;
import com.vivo.mobilead.unified.base.view.adviews.ClickableBaseAdView;
import com.vivo.mobilead.unified.base.view.adviews.ImageAdView;
import com.vivo.mobilead.util.ActionButtonUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.TimeUtil;
import com.vivo.mobilead.util.ViewReporter;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.TextFormatUtils;

import java.io.File;
import java.util.List;

public class AppInfoView extends RelativeLayout implements View.OnClickListener, S1View, ClickStatusCallback {

    /**
     * Coordinates of the most recent ACTION_UP, both local to this view and raw on screen. onClick
     * copies them into the AdConfig it builds.
     */
    private int localX = 0;
    private int localY = 0;
    private int rawX = 0;
    private int rawY = 0;

    private ImageAdView iconView;
    private TextView titleView;
    private TextView descView;
    private String unitText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 198);
    private String dateText = StringDecoder.decodeAndDecrypt(new byte[]{}, 64);
    private String labelText = StringDecoder.decodeAndDecrypt(new byte[]{}, 197);
    /**
     * Holds the start and end coordinates of a touch and whether and when a touch ended. Only
     * onTouchEvent writes to it.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    /**
     * Marks where showSpannableTip switches colors; that method appends it when the text lacks it.
     */
    private String separator = StringDecryptor.decodeAndDecrypt(new byte[]{}, 233);
    private TextView tipView;
    private com.vivo.ad.model.AdModel adModel;
    /**
     * Starts empty, so a report that fires before bindAd passes an empty title.
     */
    private String adTitle = "";
    private ClickableBaseAdView btnView;
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams scoreLayoutParams;
    private ADWidgetClickListener bgClickListener;
    private LinearLayout contentLayout;
    private float touchDownY;
    private BottomAdView bottomView;
    private RatingView ratingBar;
    private LinearLayout scoreLayout;
    private TextView scoreText;
    private TextView commentText;
    private TextView sizeText;
    private Context context;
    /**
     * Set by setScene before bindAd and passed on to ActionButtonUtils.bindButton.
     */
    private int scene;
    private String sourceId;

    /**
     * Removes itself before reporting, so the report runs once per attach. Returning true lets the
     * frame draw. It is added again in onAttachedToWindow, so each new attach reports once more.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener(AppInfoView.this));
            ViewReporter.report(getContext(), getAdModel(AppInfoView.this), getTitleView(AppInfoView.this), getAdTitle(AppInfoView.this), getBtnView(AppInfoView.this), AppInfoView.this, com.vivo.ad.ui.widget.ReportConstants.ViewSource.APP_INFO, 2);
            return true;
        }
    };

    /**
     * Static accessors that let the anonymous listeners in this class, such as the pre-draw
     * listener and the image callback, read private fields.
     */
    public static ImageAdView getIconView(AppInfoView view) {
        return view.iconView;
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(AppInfoView view) {
        return view.preDrawListener;
    }

    public static com.vivo.ad.model.AdModel getAdModel(AppInfoView view) {
        return view.adModel;
    }

    public static TextView getTitleView(AppInfoView view) {
        return view.titleView;
    }

    public static String getAdTitle(AppInfoView view) {
        return view.adTitle;
    }

    public static ClickableBaseAdView getBtnView(AppInfoView view) {
        return view.btnView;
    }

    /**
     * Rounds to one decimal and then raises anything below 4 to 4. For example, 4.26 becomes
     * round(42.6)=43, then 4.3. A score of 3.46 becomes 3.5, which is then shown as 4.0.
     */
    private void setAppTextScore(float appScore) {
        appScore = (float) Math.round(appScore * 10) / 10;
        if (appScore < 4) {
            appScore = 4;
        }
        if (null != this.scoreText) {
            this.scoreText.setText(String.valueOf(appScore));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so the button does not move up when there
     * is no score.
     */
    private void setLlScoreState(boolean visible) {
        if (visible) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setDialogListener(AdDialog.DialogListener dialogListener) {

    }

    /**
     * Records coordinates only on ACTION_UP, and does so before dispatching. That way the values
     * are already set when a click triggered by that release reaches onClick.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
            localX = (int) ev.getX();
            localY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    /**
     * Pairs with onDetachedFromWindow, which removes the same listener in case it never fired.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onClick(View v) {
        if (null != bgClickListener) {
            // The config carries the last release coordinates and ClickType.DEFAULT. The click
            // time is stamped onto it before the listener sees it. Without a listener the click
            // does nothing.
            AdConfig config = AdConfig.create(rawX, rawY, localX, localY, false, ClickType.DEFAULT).withView(v);
            TimeUtil.setClickTime(v, config);
            bgClickListener.onClick(v, config);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * Down records the start point. Up records the end point and marks the touch with the current
     * time. If the vertical travel exceeds 1 px, the event is consumed, so the base class never
     * performs a click. For example, a press at y=100 released at y=103 (travel 3) is swallowed,
     * while a release at y=100.5 (travel 0.5) clicks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                float touchUp = event.getY();
                // a vertical move consumes the release so it is not handled as a click
                if (Math.abs(touchUp - touchDownY) > 1) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel also marks a finished touch, then falls through to the default break.
                touchInfo.setTouch(true, System.currentTimeMillis());
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The icon gets the same listener, so tapping the icon reports like tapping the card
     * background.
     */
    public void setBgClick(ADWidgetClickListener listener) {
        this.bgClickListener = listener;
        iconView.setOnADWidgetClickListener(listener);
    }

    public void setBtnClick(ADWidgetClickListener listener) {
        if (btnView != null) {
            btnView.setOnADWidgetClickListener(listener);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order of addView calls sets the vertical order: icon, title, description, tip, score
     * row, button, bottom bar. Inside the score row the order is rating, score, divider, comment
     * count, divider, size.
     */
    private void initView(Context context) {
        this.context = context;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        iconView = new ImageAdView(context, DensityUtils.dip2px(context, 16));
        // The icon is a fixed 65.33 dp square; setCompactStyle later replaces these params with a
        // 48 dp square.
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        iconView.setLayoutParams(iconLayoutParams);
        contentLayout.addView(iconView);

        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setLayoutParams(titleParams);
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(StringDecoder.decodeAndDecrypt(new byte[]{}, 42), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        contentLayout.addView(titleView);

        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descView.setLayoutParams(descParams);
        // The size is given in pixels taken from dip2px, which equals 12 dp. The maximum width of
        // 480 dp in landscape or 300 dp otherwise is fixed once, at construction.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descView.setMaxLines(2);
        descView.setMaxWidth(DensityUtils.dip2px(context, ScreenUtils.isLandscape(getContext()) ? 480 : 300));
        descView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 196)));
        contentLayout.addView(descView);

        tipView = new TextView(getContext());
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        tipParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        tipParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        tipView.setLayoutParams(tipParams);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tipView.setLines(1);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTypeface(Typeface.DEFAULT_BOLD);
        tipView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Starts hidden; only the two tip methods make it visible, and each hides the description
        // at the same time.
        tipView.setVisibility(GONE);
        contentLayout.addView(tipView, tipParams);

        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreLayout.setLayoutParams(scoreLayoutParams);
        contentLayout.addView(scoreLayout, scoreLayoutParams);

        ratingBar = new RatingView(context);
        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rateParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);

        scoreText = new TextView(getContext());
        scoreText.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreText, rateParams);

        View lineView = new View(context);
        View lineLeftView = new View(context);
        // Both dividers share one params object: 1 by 8 dp with 5 dp on each side.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        lineParams.leftMargin = DensityUtils.dip2px(context, 5);
        lineParams.rightMargin = DensityUtils.dip2px(context, 5);

        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 143)));

        lineLeftView.setLayoutParams(lineParams);
        lineLeftView.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 82)));

        commentText = new TextView(context);
        commentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        commentText.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 32)));
        Drawable drawable = DrawableUtils.getDrawable(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 169));
        if (drawable != null) {
            // The drawable's own minimum width and intrinsic height are treated as dp and
            // converted to pixels for its bounds. If the drawable cannot be found, the comment
            // text has no icon.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            commentText.setCompoundDrawables(drawable, null, null, null);
            commentText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        scoreLayout.addView(lineView);
        scoreLayout.addView(commentText);

        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeText.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 13)));
        scoreLayout.addView(lineLeftView);
        scoreLayout.addView(sizeText);
        btnView = new ClickableBaseAdView(context);
        // The button's layout follows the screen orientation at construction time and does not
        // change if the device rotates later.
        if (ScreenUtils.isLandscape(context)) {
            btnView.setLandscapeLayout();
        } else {
            btnView.setPortraitLayout();
        }

        btnView.setScrollClcikEnable(false);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        buttonParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);
        contentLayout.addView(btnView, buttonParams);

        bottomView = new BottomAdView(context);
        contentLayout.addView(bottomView);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(CENTER_IN_PARENT);
        addView(contentLayout, contentParams);

        // Makes the whole card clickable, which routes background taps to onClick.
        setOnClickListener(this);
    }


    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fills the card from the model. The icon comes either from the cache, or, for URLs with the
     * matching ending, from an async load whose callback posts setGifData to the UI thread.
     * setImageBitmap runs in both cases, so in the async case the icon is cleared with null until
     * the data arrives.
     */
    public void bindAd(@NonNull com.vivo.ad.model.AdModel adModel, String sourceId) {
        this.adModel = adModel;
        this.sourceId = sourceId;
        Bitmap bitmap = null;
        String imageUrl = AdUtils.getImageUrl(adModel);
        // matching urls are loaded asynchronously as raw bytes, others come from the cache
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 137))) {
            bitmap = ResourceCache.getInstance().getBitmap(imageUrl);
        } else {
            ImageLoader.getInstance().loadWithCallback(imageUrl, new com.vivo.mobilead.util.image.cache.callback.LoadCallback() {
                @Override
                public void onFileLoaded(final String url, final byte[] bytes, final File gifFile) {
                    super.onFileLoaded(url, bytes, gifFile);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            getIconView(AppInfoView.this).setGifData(bytes, gifFile);
                        }
                    });
                }
            });
        }
        iconView.setImageBitmap(bitmap);

        // For app ads that carry app info, the app's own title replaces the generic one.
        adTitle = AdUtils.getTitle(adModel);
        if (AdTypeUtils.isAppAd(adModel)) {
            AdAppInfo appInfo = adModel.getAppInfo();
            if (null != appInfo) {
                adTitle = appInfo.getAdTitle();
            }
        }
        titleView.setText(adTitle);
        descView.setText(AdUtils.getDescription(adModel));

        // A score of -1 means no score, and it stays -1 when there is no app info. In that case,
        // and for every non-app ad, the score row is hidden.
        float score = -1;
        long size = 0;
        String comment = "";
        AdAppInfo appInfo = adModel.getAppInfo();
        if (appInfo != null) {
            score = appInfo.getScore();
            comment = appInfo.getComment();
            size = appInfo.getSize();
        }

        if (AdTypeUtils.isAppAd(adModel)) {
            if (score == -1) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                ratingBar.setRating(score);
                setAppTextScore(score);
                commentText.setText(comment);
                try {
                    // Integer division turns the byte size into whole kilobytes before the suffix
                    // is added; 5,000,000 gives 4882. Any exception leaves the size text
                    // unchanged.
                    sizeText.setText(size / 1024 + StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
                } catch (Exception e) {
                }
            }
        } else {
            setLlScoreState(false);
        }
        // The button text and behavior come from the model. The bottom bar is bound, initialized
        // and then laid out for the current orientation.
        btnView.setText(adModel);
        ActionButtonUtils.bindButton(getContext(), scene, adModel, btnView);
        bottomView.bind(adModel, true, sourceId);
        bottomView.initData(adModel, sourceId);
        if (ScreenUtils.isLandscape(context)) {
            bottomView.showLandscape();
        } else {
            bottomView.showPortrait();
        }

    }

    /**
     * Returns with nothing changed if there is no media info, no items, or if the first item's
     * text is null or empty. When the app is already installed, it swaps in fixed text and also
     * changes that first item's text size to 10 and its text.
     */
    public void showSpannableTip(com.vivo.ad.model.AdModel adModel) {
        if (adModel.getMediaInfo() == null) {
            return;
        }
        if (adModel.getMediaInfo().getMediaItems() == null) {
            return;
        }

        List<AdMediaItem> items = adModel.getMediaInfo().getMediaItems();
        if (items == null || items.size() <= 0) {
            return;
        }

        AdMediaItem adMediaItem = items.get(0);
        if (adMediaItem == null || adMediaItem.getText() == null || adMediaItem.getText().isEmpty()) {
            return;
        }

        String textString = adMediaItem.getText();

        if (adModel.getAppInfo() != null) {
            if (adModel.getMediaInfo() != null) {
                if (PackageUtil.isInstalled(getContext(), adModel.getAppInfo().getPackageName())) {
                    textString = StringDecoder.decodeAndDecrypt(new byte[]{}, 112);
                    adMediaItem.setTextSize(10);
                    adMediaItem.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196));
                }
            }
        }

        // Appending the separator when it is missing ensures indexOf finds it, so the spans below
        // are always applied.
        if (!textString.contains(separator)) {
            textString += separator;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(textString);
        int separatorIndex = textString.indexOf(separator);
        if (separatorIndex != -1) {
            // text before the separator, the two separator characters and the rest get separate colors
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 231))), 0, separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70))), separatorIndex, separatorIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 126))), separatorIndex + 2, textString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(builder);
            tipView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
        }
    }

    /** 横屏侧边卡片 */
    public void setLandscapeStyle() {
        // Equal 20 dp padding on all four sides.
        int padding = DensityUtils.dip2px(context, 20);
        contentLayout.setPadding(padding, padding, padding, padding);
    }

    /** 竖屏完整卡片 */
    public void setPortraitStyle() {
        // 24 dp on top and sides but no bottom padding, so the bottom bar sits at the card's lower
        // edge.
        int padding = DensityUtils.dip2px(context, 24);
        contentLayout.setPadding(padding, padding, padding, 0);
    }

    /** 竖屏紧凑卡片：较小的图标，无上下留白 */
    public void setCompactStyle() {
        // Replacing the params drops any margins the icon had, and all padding is removed.
        int side = DensityUtils.dip2px(context, 48);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(side, side));
        contentLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Fills the tip from a formatted template with three arguments, with no color spans and no
     * model needed. Like showSpannableTip, it shows the tip and hides the description.
     */
    public void showDefaultTip() {
        tipView.setText(TextFormatUtils.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 183), StringDecoder.decodeAndDecrypt(new byte[]{}, 130), StringDecoder.decodeAndDecrypt(new byte[]{}, 54), StringDecryptor.decodeAndDecrypt(new byte[]{}, 121)));
        tipView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }
}

/*
 * Builds a self-contained ad card: a rounded vertical content layout holding a logo, a row of
 * source, version and size text, a colored title line and an action button, with a bottom
 * interaction view appended once data is bound. The constructor builds every child view in a fixed
 * order, and setAdData later fills them from one AdModel. Touch coordinates recorded in
 * onInterceptTouchEvent are shared with the area click handlers, which pack them into an AdConfig
 * for the OnAdClickListener. A one-shot pre-draw listener runs AdViewChecker after each attach,
 * and onLayout resizes the content width from layoutOrientation. Call setScene and setBtnClick
 * before setAdData so the button binding and the clicks see them.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdMediaItem;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdStyleConfig;
import com.vivo.ad.ui.drawable.DrawableUtil;
import com.vivo.ad.view.OnAdClickListener;
import com.vivo.ad.view.dialog.PermissionDialogListener;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.BottomAdView;
import com.vivo.mobilead.unified.base.view.adviews.AdContentLayout;
import com.vivo.mobilead.unified.base.view.adviews.ClickableBaseAdView;
import com.vivo.mobilead.unified.base.view.adviews.ImageAdView;
import com.vivo.mobilead.util.ActionButtonUtils;
import com.vivo.mobilead.util.AdModelUtil;
import com.vivo.mobilead.util.AdViewChecker;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ClickUtil;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.PackageUtil;
import com.vivo.mobilead.util.TimeUtil;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

/**
 * ad card view
 */
public class AdCardView extends LinearLayout {

    /**
     * Stays null until setAdData; the click handlers, the pre-draw check and refreshContentText
     * all read it.
     */
    private AdModel adData = null;
    private ImageAdView logoImage;
    private TextView titleView;
    private TextView sourceView;
    private TextView versionView;
    private TextView sizeView;
    private LinearLayout infoLayout;
    private ClickableBaseAdView actionButton;
    private AdContentLayout contentLayout = null;
    private BottomAdView interactView;
    private OnAdClickListener clickListener;
    /**
     * Set in onInterceptTouchEvent on ACTION_UP and read by both area click handlers when they
     * build an AdConfig.
     */
    public int downRawX, downRawY, downX, downY;
    /**
     * Title text: replaced by the first media item's text in setAdData, and expandSuffix is
     * appended once by refreshContentText.
     */
    private String contentText = StringDecryptor.decrypt(new byte[]{}, 61);
    private PermissionDialogListener permissionListener;
    // 0: full-width content, 1: fixed-width content
    private int layoutOrientation = 0;

    /**
     * Appended to contentText at most once; refreshContentText colors its first two characters
     * differently from the rest of it.
     */
    private String expandSuffix = StringDecryptor.decrypt(new byte[]{}, 176);

    /**
     * Read only by ActionButtonUtils.bindButton inside setAdData, so changing it afterwards has no
     * effect until the next setAdData.
     */
    private int scene;

    public AdCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        // Builds the whole child tree here, so every view field except adData is non-null before
        // any public setter runs.
        initLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-added on each attach; since the listener removes itself after one frame, the check
        // runs once per attachment.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            // Unregisters first so the check runs only on the first frame after attach; removal in
            // onDetachedFromWindow then has nothing left to remove.
            getViewTreeObserver().removeOnPreDrawListener(this);
            AdViewChecker.check(getContext(), adData, sourceView,
                    String.valueOf(sourceView.getText()), actionButton, contentLayout);
            // Returning true lets the pending frame draw.
            return true;
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Coordinates are captured on ACTION_UP, which arrives before the child's onClick fires,
        // so the click handlers read this gesture's values. The event is never intercepted here;
        // the super result is returned unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            downRawX = (int) ev.getRawX();
            downRawY = (int) ev.getRawY();
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void initInfoViews(Context context) {
        sourceView = new TextView(context);
        versionView = new TextView(context);
        sizeView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sourceView.setMaxLines(1);
        // Caps the source at 5 ems and the version at 9 ems, each ellipsized at the end; the size
        // text has no width cap.
        sourceView.setMaxEms(5);
        sourceView.setEllipsize(TextUtils.TruncateAt.END);
        versionView.setMaxLines(1);
        versionView.setMaxEms(9);
        versionView.setEllipsize(TextUtils.TruncateAt.END);

        sourceView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 43)));
        versionView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 75)));
        sizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 208)));

        LinearLayout.LayoutParams infoParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same params object is shared by sourceView and versionView, giving both a 5dp right
        // gap; sizeView is added with default params.
        infoParams.rightMargin = DensityUtils.dip2px(context, 5);

        LinearLayout.LayoutParams sizeParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sizeParams.rightMargin = DensityUtils.dip2px(context, 5);
        infoLayout = new LinearLayout(context);
        infoLayout.addView(sourceView, infoParams);
        infoLayout.addView(versionView, infoParams);
        infoLayout.addView(sizeView);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams infoLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        infoLayoutParams.gravity = Gravity.CENTER;
        infoLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        // The constructor creates contentLayout before calling this, so on that path the row is
        // always added.
        if (contentLayout != null) {
            contentLayout.addView(infoLayout, infoLayoutParams);
        }
    }

    /**
     * Must run after initInfoViews so the title sits below the info row, and it assigns titleView
     * before refreshContentText calls setText on it.
     */
    private void initTitle() {
        titleView = new TextView(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 10);
        titleView.setLayoutParams(params);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // adData is still null here, so only the suffix step runs: the title shows the initial
        // contentText followed by expandSuffix.
        refreshContentText();
        contentLayout.addView(titleView, params);
    }

    private void initLogo() {
        logoImage = new ImageAdView(getContext(), DensityUtils.dip2px(getContext(), 12));
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // 50dp square logo, centered, 15dp below the card top.
        int logoSize = DensityUtils.dip2px(getContext(), 50);
        LinearLayout.LayoutParams logoLayoutParams =
                new LinearLayout.LayoutParams(logoSize, logoSize);
        logoLayoutParams.gravity = Gravity.CENTER;
        logoLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 15);
        if (contentLayout != null) {
            contentLayout.addView(logoImage, logoLayoutParams);
        }
        // Reports an area click exactly like the content layout handler, using the same
        // last-recorded touch coordinates and the same value 4.
        logoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                if (!ClickUtil.isClickable(adData)) {
                    return;
                }
                AdConfig adConfig = new AdConfig();
                try {
                    // If building the config throws, the exception is swallowed and the listener
                    // still gets the default AdConfig created above.
                    adConfig = AdConfig.create(downRawX, downRawY, downX, downY, false, ClickType.AREA)
                            .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                            .setArea(NativeManager.getInstance().getArea(v));
                    TimeUtil.setClickTime(v, adConfig);
                } catch (Exception e) {
                }
                clickListener.onAreaClick(adData, adConfig, 4);
            }
        });
    }

    /**
     * Order matters: contentLayout must exist before the init helpers add to it, and they add
     * logo, info row, title, then button, top to bottom.
     */
    private void initLayout() {
        setId(IdGenerator.generateId());
        contentLayout = new AdContentLayout(getContext());
        int contentHeight = DensityUtils.dip2px(getContext(), 199.33333f);
        LinearLayout.LayoutParams contentLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setBackground(DrawableUtil.cornerDrawable(getContext(), 16,
                StringDecryptor.decrypt(new byte[]{}, 234)));
        addView(contentLayout);
        initLogo();
        initInfoViews(getContext());
        initTitle();
        initButton();
        // Taps anywhere on the card that no child consumes arrive here; clicks are dropped when no
        // listener is set or ClickUtil rejects adData.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                if (!ClickUtil.isClickable(adData)) {
                    return;
                }
                AdConfig adConfig = new AdConfig();
                try {
                    adConfig = AdConfig.create(downRawX, downRawY, downX, downY, false, ClickType.AREA)
                            .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                            .setArea(NativeManager.getInstance().getArea(v));
                    TimeUtil.setClickTime(v, adConfig);
                } catch (Exception e) {
                }
                clickListener.onAreaClick(adData, adConfig, 4);
            }
        });

        // Created now but added to contentLayout only in setAdData, so it always ends up below the
        // button.
        interactView = new BottomAdView(getContext());
    }

    /**
     * Full-width button 41.33dp high, inset 15dp on each side with 10dp above and below.
     */
    private void initButton() {
        actionButton = new ClickableBaseAdView(getContext());

        int buttonHeight = DensityUtils.dip2px(getContext(), 41.33f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                buttonHeight);
        int margin = DensityUtils.dip2px(getContext(), 10);
        int horizontalMargin = DensityUtils.dip2px(getContext(), 15);
        params.topMargin = margin;
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;
        params.bottomMargin = margin;
        contentLayout.addView(actionButton, params);
        actionButton.setOnADWidgetClickListener(new ADWidgetClickListener() {

            @Override
            public void onClick(View view, AdConfig adConfig) {
                // Button clicks are forwarded with value 3 only when a listener, data and config
                // are all present.
                if (clickListener != null && adData != null && adConfig != null) {
                    clickListener.onButtonClick(adData, adConfig, 3);
                }
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentLayout != null &&
                contentLayout.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
            if (layoutOrientation == 0) {
                int width = LayoutParams.MATCH_PARENT;
                lp.width = width;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (layoutOrientation == 1) {
                int width = DensityUtils.dip2px(getContext(), 233);
                lp.width = width;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
    }

    /**
     * Rebuilds the title as a three-color span string. When the ad's app is installed, contentText
     * is replaced by a fixed string and the first media item's type and text are rewritten in the
     * shared model, so a later setAdData with the same model reads the rewritten text.
     */
    private void refreshContentText() {
        if (adData != null && adData.getAppInfo() != null && adData.getMaterial() != null &&
                PackageUtil.isInstalled(getContext(), adData.getAppInfo().getPackageName())) {
            contentText = StringDecoder.decode(new byte[]{}, 241);
            List<AdMediaItem> list = adData.getMaterial().getMediaItems();
            if (list != null && list.size() > 0) {
                AdMediaItem item = list.get(0);
                if (item != null && item.getText() != null && !item.getText().isEmpty()) {
                    item.setType(10);
                    String ext = StringDecoder.decode(new byte[]{}, 225);
                    item.setText(ext);
                }
            }
        }
        // The contains check keeps a repeated call from appending the suffix twice.
        if (!contentText.contains(expandSuffix)) {
            contentText = contentText + expandSuffix;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(contentText);
        // Example: a 20-character text plus a 4-character suffix gives start 20, so the spans
        // cover 0–20, 20–22 and 22–24.
        int start = contentText.indexOf(expandSuffix);
        if (start != -1) {
            int CONTENT_TEXT_COLOR = Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 14));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(CONTENT_TEXT_COLOR);
            ssb.setSpan(foregroundColorSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int EXPAND_SUFFIX_COLOR = Color.parseColor(StringDecoder.decode(new byte[]{}, 47));
            ForegroundColorSpan expandcolorSpan = new ForegroundColorSpan(EXPAND_SUFFIX_COLOR);
            ssb.setSpan(expandcolorSpan, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int SUFFIX_COLOR = Color.parseColor(StringDecoder.decode(new byte[]{}, 248));
            ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(SUFFIX_COLOR);
            ssb.setSpan(suffixColorSpan, start + 2, contentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleView.setText(ssb);
        }
    }

    /**
     * ad must be non-null, since its style config is read before any check. Steps run in order:
     * padding, async logo load, info row, button styling, title, then the bottom view is bound and
     * re-appended.
     */
    public void setAdData(AdModel ad) {
        adData = ad;
        int padding = DensityUtils.dip2px(getContext(), 15);
        AdStyleConfig styleConfig = adData.getStyleConfig();
        // With the top padding hidden, the card keeps 15dp on the left, right and bottom but 0 on
        // top.
        if (styleConfig != null && styleConfig.isTopPaddingHidden()) {
            setPadding(padding, 0, padding, padding);
        } else {
            setPadding(padding, padding, padding, padding);
        }
        if (logoImage != null) {
            ImageLoader.getInstance().loadWithCallback(AdModelUtil.getIconUrl(adData), new LoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap resource) {
                    // post queues the bitmap update on the view's UI thread; a null bitmap leaves
                    // the logo unchanged.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (resource != null) {
                                logoImage.setImageBitmap(resource);
                            }
                        }
                    });
                }

                @Override
                public void onFileLoaded(final String url, final byte[] bytes, final File file) {
                    super.onFileLoaded(url, bytes, file);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // Either raw bytes or a file is enough to show animated data.
                            if (bytes != null || file != null) {
                                logoImage.setGifRoundWithOverlayColor(ColorUtils.parse(StringDecoder.decode(new byte[]{}, 34)));
                                logoImage.setGifData(bytes, file);
                            }
                        }
                    });
                }
            });
        }
        // The info row is filled only for app ads; other ads keep whatever text it had. Exceptions
        // are swallowed, so a failure part way can leave the row partly filled.
        if (AdTypeUtils.isAppAd(adData)) {
            try {
                AdAppInfo info = adData.getAppInfo();
                if (info != null) {
                    sourceView.setText(info.getSource());
                    versionView.setText(StringDecoder.decode(new byte[]{}, 63) + info.getVersionName());
                    // Integer division by 1024 before the unit text is appended; e.g. 5242880
                    // becomes 5120.
                    sizeView.setText((info.getSize() / 1024L) + StringDecoder.decode(new byte[]{}, 114));
                }
            } catch (Exception e) {
            }
        }
        // The button gets its text, binding and base style first; the text color and background
        // set below then override that style.
        actionButton.setText(adData);
        ActionButtonUtils.bindButton(getContext(), scene, adData, actionButton);
        actionButton.updateStyle();
        actionButton.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 106)));
        // With no configured button color, a two-color gradient with radius 30 is used; otherwise
        // a round drawable in the configured color.
        if (TextUtils.isEmpty(AdModelUtil.getButtonColor(adData))) {
            String buttonStartColor = StringDecoder.decode(new byte[]{}, 192);
            String buttonEndColor = StringDecryptor.decrypt(new byte[]{}, 193);
            actionButton.setBackground(DrawableUtil.gradientDrawable(getContext(), 30, buttonStartColor, buttonEndColor));
        } else {
            actionButton.setBackground(DrawableUtil.roundDrawable(getContext(), 30, AdModelUtil.getButtonColor(adData)));
        }
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The title is refreshed only when the first media item has non-empty text; otherwise it
        // keeps its previous text.
        if (ad != null && ad.getMaterial() != null) {
            if (ad.getMaterial().getMediaItems() != null) {
                List<AdMediaItem> list = ad.getMaterial().getMediaItems();
                if (list != null && list.size() > 0) {
                    AdMediaItem item = list.get(0);
                    if (item != null && item.getText() != null && !item.getText().isEmpty()) {
                        contentText = item.getText();
                        refreshContentText();
                    }
                }
            }
        }
        // Orientation value 1 from DensityUtils makes bind receive true.
        if (DensityUtils.getOrientation(getContext()) == 1) {
            interactView.bind(adData, true, "");
        } else {
            interactView.bind(adData, false, "");
        }

        LinearLayout.LayoutParams playViewParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        playViewParams.gravity = Gravity.CENTER;
        playViewParams.bottomMargin = DensityUtils.dip2px(getContext(), 13);
        // Removing first keeps repeated setAdData calls from adding the same child twice, which
        // addView rejects, and keeps it last in the card.
        contentLayout.removeView(interactView);
        contentLayout.addView(interactView, playViewParams);
    }

    public void setBtnClick(OnAdClickListener listener) {
        clickListener = listener;
    }

    /**
     * requestLayout runs only on a real change; onLayout then applies the width and title size.
     */
    public void setLayoutOrientation(int orientation) {
        if (layoutOrientation != orientation) {
            layoutOrientation = orientation;
            requestLayout();
        }
    }

    /**
     * Stored and forwarded at once; interactView is built in the constructor, so the forward
     * happens whenever the view was constructed normally.
     */
    public void setPermissionDialogListener(PermissionDialogListener listener) {
        permissionListener = listener;
        if (interactView != null) {
            interactView.setPermissionDialogListener(permissionListener);
        }
    }

    /**
     * Takes effect at the next setAdData, which passes it to the button binding.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

}

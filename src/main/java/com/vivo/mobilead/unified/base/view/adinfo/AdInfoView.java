/*
 * Builds the shared pieces of several ad layouts: a row of developer, version and underlined links
 * that open an ad dialog, a close button, a rating and size row, a tag view, a tinted background,
 * GIF loading and button metric strings. initDimens fills the static density-scaled sizes, and the
 * builders that read dp4 or dp6 get zero until it has run, because static ints start at zero. Each
 * link click stores a click type in mClickType and then calls showAdDialog, which passes that type
 * to a new dialog for mAdModel. The alpha, bounds and component-info methods all measure mBtnView.
 */
package com.vivo.mobilead.unified.base.view.adinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdDialog;
import com.vivo.ad.view.AdTagView;
import com.vivo.ad.view.AdWidgetLayout;
import com.vivo.ad.view.GifImageView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.adviews.ClickAdLayout;
import com.vivo.mobilead.unified.base.view.adviews.ClickableBaseAdView;
import com.vivo.mobilead.unified.base.view.adviews.ClickTrackingAdLayout;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.TimeUtil;
import com.vivo.mobilead.util.imagecache.ImageLoader;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Abstract base whose static dpN fields are shared by every instance and subclass, so the last
 * initDimens call sets them for all views at once, using that view's context and density factor.
 */
public abstract class AdInfoView extends AdBaseLayout {
    /**
     * Pixel size for 3 dp times mDensity, and likewise for each dpN below; each is 0 until
     * initDimens runs.
     */
    public static int dp3;
    public static int dp4;
    public static int dp6;
    public static int dp12;
    public static int dp8_67;
    public static int dp13;
    public static int dp53;
    public static int dp60;
    public static int dp98;
    public static int dp100;
    public static int dp8;
    public static int dp10;

    public static int dp37;
    public static int dp50;
    public static int dp71;
    public static int dp5;

    public static int dp144;
    public static int dp212;
    public static int dp66;
    public static int dp44;

    public static int dp783;
    /**
     * Click type for the dialog: 0 from the first link, 1 from the second, 2 from the third. Each
     * link's listener writes it just before calling showAdDialog, which reads it.
     */
    private int mClickType;


    public AdInfoView(Context context) {
        super(context);
    }

    public AdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Button measured by getBtnAlpha, getBtnCoordinate and getBtnCompntInfo; it is set outside
     * these methods.
     */
    public ClickableBaseAdView mBtnView;

    /**
     * Holds only the most recent dialog, because showAdDialog replaces it on every call.
     */
    private AdDialog adDialog;

    /**
     * Returns null when the model or its app info is missing. Otherwise the row has optional
     * developer and version labels, each followed by a divider, then three underlined links with
     * dividers between them. Text size is 9 dp times mDensity, cut to an int: with mDensity 1.5
     * that is (int) 13.5 = 13.
     */
    public LinearLayout createActionRow(final AdModel model, boolean isClicked, final String source, int nameMaxWidth, int vendorMaxWidth, int textColor, boolean isShadow) {
        if (model == null || model.getAppInfo() == null) return null;
        // isClicked picks between the two click layout types; both get the same widget listener at
        // the end of this method.
        AdWidgetLayout adTitleActionLayout = isClicked ? new ClickAdLayout(mContext) : new ClickTrackingAdLayout(mContext);
        adTitleActionLayout.setOrientation(LinearLayout.HORIZONTAL);
        AdAppInfo appInfo = model.getAppInfo();
        // The same divider params are used for every divider in the row: 10 dp times mDensity
        // tall, 0.5 dp wide, with dp4 on each side.
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLp.height = DensityUtils.dip2px(mContext, 10 * mDensity);
        lineLp.width = DensityUtils.dip2px(mContext, 0.5f);
        lineLp.leftMargin = lineLp.rightMargin = dp4;
        int textSize = (int) (9 * mDensity);

        if (!TextUtils.isEmpty(appInfo.getDeveloper())) {
            TextView adTitleName = new TextView(mContext);
            adTitleName.setIncludeFontPadding(false);
            adTitleName.setSingleLine();
            adTitleName.setEllipsize(TextUtils.TruncateAt.END);
            adTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            adTitleName.setTextColor(textColor);
            adTitleName.setMaxWidth(nameMaxWidth);
            adTitleName.setText(appInfo.getDeveloper());
            adTitleActionLayout.addView(adTitleName);
            // Shadow of radius 4, shifted 4 px down, in semi-transparent black (alpha 0x4D). It is
            // used for every label when isShadow is set.
            if (isShadow) {
                adTitleName.setShadowLayer(4, 0, 4, 0x4D000000);
            }

            View splie = new View(mContext);
            splie.setBackgroundColor(textColor);
            adTitleActionLayout.addView(splie, lineLp);
        }

        // The version label is shown only when a version name exists. It shows a decoded prefix
        // followed by the name and is capped at vendorMaxWidth.
        if (!TextUtils.isEmpty(appInfo.getVersionName())) {
            TextView adTitleVersion = new TextView(mContext);
            adTitleVersion.setIncludeFontPadding(false);
            adTitleVersion.setSingleLine();
            adTitleVersion.setEllipsize(TextUtils.TruncateAt.END);
            adTitleVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            adTitleVersion.setTextColor(textColor);
            adTitleVersion.setMaxWidth(vendorMaxWidth);
            adTitleVersion.setText(StringDecryptor.decrypt(new byte[]{}, 93) + appInfo.getVersionName());
            adTitleActionLayout.addView(adTitleVersion);
            if (isShadow) {
                adTitleVersion.setShadowLayer(4, 0, 4, 0x4D000000);
            }
            View splie = new View(mContext);
            splie.setBackgroundColor(textColor);
            adTitleActionLayout.addView(splie, lineLp);
        }

        TextView adVendor = new TextView(mContext);
        adVendor.setIncludeFontPadding(false);
        adVendor.setSingleLine();
        adVendor.setEllipsize(TextUtils.TruncateAt.END);
        adVendor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        adVendor.setTextColor(textColor);
        adVendor.setText(StringDecryptor.decrypt(new byte[]{}, 2));
        adVendor.setPaintFlags(adVendor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Each link sets its own click type, reports the click with the model and source given to
        // this method, and then opens the dialog. The dialog itself reads the field mAdModel, not
        // the model parameter.
        adVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickType = 0;
                ReportUtil.reportInfoClick(model, source);
                showAdDialog();
            }
        });
        adTitleActionLayout.addView(adVendor);

        View splie = new View(mContext);
        splie.setBackgroundColor(textColor);
        adTitleActionLayout.addView(splie, lineLp);

        TextView adTitlePermission = new TextView(mContext);
        adTitlePermission.setIncludeFontPadding(false);
        adTitlePermission.setSingleLine();
        adTitlePermission.setEllipsize(TextUtils.TruncateAt.END);
        adTitlePermission.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        adTitlePermission.setTextColor(textColor);
        adTitlePermission.setText(StringDecryptor.decrypt(new byte[]{}, 92));
        adTitlePermission.setPaintFlags(adTitlePermission.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        adTitlePermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickType = 1;
                ReportUtil.reportInfoClick(model, source);
                showAdDialog();
            }
        });
        adTitleActionLayout.addView(adTitlePermission);

        View splie1 = new View(mContext);
        splie1.setBackgroundColor(textColor);
        adTitleActionLayout.addView(splie1, lineLp);

        TextView adTitleFunction = new TextView(mContext);
        adTitleFunction.setIncludeFontPadding(false);
        adTitleFunction.setSingleLine();
        adTitleFunction.setEllipsize(TextUtils.TruncateAt.END);
        adTitleFunction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        adTitleFunction.setTextColor(textColor);
        adTitleFunction.setText(StringDecryptor.decrypt(new byte[]{}, 153));
        adTitleFunction.setPaintFlags(adTitleFunction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        adTitleFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickType = 2;
                ReportUtil.reportInfoClick(model, source);
                showAdDialog();
            }
        });
        adTitleActionLayout.addView(adTitleFunction);
        // Row-level clicks go to mClickListener. The links keep their own listeners, so a tap on a
        // link opens the dialog instead.
        adTitleActionLayout.setOnADWidgetClickListener(mClickListener);

        if (isShadow) {
            adTitleFunction.setShadowLayer(4, 0, 4, 0x4D000000);
            adTitlePermission.setShadowLayer(4, 0, 4, 0x4D000000);
            adVendor.setShadowLayer(4, 0, 4, 0x4D000000);
        }

        return adTitleActionLayout;
    }

    private void showAdDialog() {
        // Does nothing when there is no model, or when the context is an Activity that is
        // finishing, since a dialog cannot be shown on a closing window.
        if (mAdModel == null) return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // A null mAdParams gives an empty source suffix. Because a new dialog is built on every
        // call, isShowing below tests only that new instance.
        adDialog = new AdDialog(getContext(), mAdModel, mAdParams == null ? "" : mAdParams.getSourceAppend());
        if (!adDialog.isShowing()) {
            try {
                // Any exception from show is logged and not thrown, so a failed dialog does not
                // crash the click handler.
                adDialog.show(mClickType);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }


    /**
     * Small style: 2 dp padding, a background with all corners rounded to 4 dp, and an 11.3 dp
     * icon. Large style: 6 dp padding, no background, and an 8 dp icon. Each call replaces
     * mCloseLayout.
     */
    public RelativeLayout createCloseButton(boolean isSmallCloseButton) {
        int padding = DensityUtils.dip2px(getContext(), isSmallCloseButton ? 2 : 6);
        mCloseLayout = new RelativeLayout(getContext());

        if (isSmallCloseButton) {
            float conner = DensityUtils.dip2px(getContext(), 4);
            float[] cornerRadii = {conner, conner, conner, conner, conner, conner, conner, conner};
            GradientDrawable background2 = new GradientDrawable();
            background2.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 172)));
            background2.setCornerRadii(cornerRadii);
            mCloseLayout.setBackgroundDrawable(background2);
        }
        mCloseLayout.setPadding(padding, padding, padding, padding);
        mCloseLayout.setContentDescription(StringDecryptor.decrypt(new byte[]{}, 124));

        ImageView closeImg = new ImageView(getContext());
        closeImg.setImageDrawable(DrawableUtils.getDrawable(getContext(), isSmallCloseButton ? StringDecryptor.decrypt(new byte[]{}, 212) : StringDecryptor.decrypt(new byte[]{}, 174)));
        int imageSide = DensityUtils.dip2px(getContext(), isSmallCloseButton ? 11.3f : 8);
        mCloseLayout.addView(closeImg, new RelativeLayout.LayoutParams(imageSide, imageSide));
        mCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to mOnClickListener when the click happens, so that listener must be
                // set before the button is tapped.
                mOnClickListener.onClick(v);
            }
        });
        return mCloseLayout;
    }

    @Override
    public LinearLayout createAppInfoLayout(AdAppInfo appInfo) {
        // Returns null for missing app info. The rating, vendor and divider section also calls
        // mAdModel, so mAdModel must be non-null whenever app info is given.
        if (appInfo == null) return null;
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL);

        if (mAdModel.isShowRating() && appInfo != null) {
            Bitmap bm = DrawableUtils.getBitmap(mContext, StringDecoder.decode(new byte[]{}, 105));
            ImageView staricon = new ImageView(mContext);
            int side = DensityUtils.dip2px(mContext, 9 * mDensity);
            LinearLayout.LayoutParams starLP = new LinearLayout.LayoutParams(side, side);
            staricon.setImageBitmap(bm);
            ll.addView(staricon, starLP);

            TextView averageScore = new TextView(getContext());
            averageScore.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 196)));
            averageScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * mDensity);
            // Rounds the score to one decimal: 4.26 becomes Math.round(42.6) = 43, and 43 / 10f =
            // 4.3.
            averageScore.setText(String.valueOf(Math.round(appInfo.getScore() * 10f) / 10f));
            LinearLayout.LayoutParams lpa = new LinearLayout.LayoutParams(-2, -2);
            lpa.setMargins(DensityUtils.dip2px(getContext(), 1 * mDensity), 0, 0, 0);
            ll.addView(averageScore, lpa);

            View splitView = new View(getContext());
            splitView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 254)));
            LinearLayout.LayoutParams spl = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp6);
            spl.setMargins(dp6, 0, dp6, 0);
            ll.addView(splitView, spl);

            TextView adTitleVendor = new TextView(getContext());
            adTitleVendor.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 77)));
            adTitleVendor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * mDensity);
            adTitleVendor.setText(getVendorName(appInfo));
            adTitleVendor.setLines(1);

            Drawable icon = DrawableUtils.getDrawable(mContext, StringDecryptor.decrypt(new byte[]{}, 206));
            if (icon != null) {
                // The bounds pass the icon's minimum width and intrinsic height through dip2px,
                // scaling those values as if they were dp.
                icon.setBounds(0, 0, DensityUtils.dip2px(getContext(), icon.getMinimumWidth()), DensityUtils.dip2px(getContext(), icon.getIntrinsicHeight()));
                adTitleVendor.setCompoundDrawables(icon, null, null, null);
                adTitleVendor.setCompoundDrawablePadding(dp4);
            }

            ll.addView(adTitleVendor);

            View splitView1 = new View(getContext());
            splitView1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 31)));
            LinearLayout.LayoutParams spl1 = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp6);
            spl1.setMargins(dp6, 0, dp6, 0);
            ll.addView(splitView1, spl1);
        }

        TextView adTitleSize = new TextView(mContext);
        adTitleSize.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 153)));
        adTitleSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * mDensity);
        // Integer division drops the remainder, so a size of 5000 gives 4 followed by the decoded
        // suffix.
        adTitleSize.setText(appInfo.getSize() / 1024L + StringDecryptor.decrypt(new byte[]{}, 153));
        adTitleSize.setLines(1);
        ll.addView(adTitleSize);

        return ll;
    }

    @Override
    public LinearLayout createLayout(AdModel adModel, AdParams adParams) {
        // All eight radius values (an x and y pair for each corner) are 4 dp, which then go to the
        // corner-radius overload.
        float conner = DensityUtils.dip2px(getContext(), 4);
        float[] cornerRadii = {conner, conner, conner, conner, conner, conner, conner, conner};
        return createLayout(adModel, adParams, cornerRadii);
    }


    /**
     * Same as the four-argument form with no radii, which falls back to the 4 dp corners.
     */
    public LinearLayout createLayout(AdModel adModel, AdParams adParams, boolean withoutVoice) {
        return createLayout(adModel, adParams, withoutVoice, null);
    }

    public LinearLayout createLayout(AdModel adModel, AdParams adParams, boolean withoutVoice, float[] cornerRadii) {
        LinearLayout base = new LinearLayout(getContext());
        base.setOrientation(LinearLayout.HORIZONTAL);
        base.setGravity(Gravity.CENTER_VERTICAL);
        // The content row is 15 dp tall and wraps its width. It is centred in a horizontal base
        // that also holds the optional close button.
        int height = DensityUtils.dip2px(mContext, 15);
        LinearLayout.LayoutParams lyLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lyLp.gravity = Gravity.CENTER;
        // Null or empty radii use the 4 dp default from the two-argument createLayout. Otherwise
        // the given radii go straight to the corner-radius overload.
        if (cornerRadii == null || cornerRadii.length == 0)base.addView(createLayout(adModel, adParams), lyLp);
        else {
            base.addView(createLayout(adModel, adParams, cornerRadii), lyLp);

        }
        // When withoutVoice is set, a small close button is added after the content, with 7 dp on
        // its left and 13.67 dp on its right, both times mDensity.
        if (withoutVoice) {
            int leftMargin = DensityUtils.dip2px(getContext(), 7 * mDensity);
            int rightMargin = DensityUtils.dip2px(getContext(), 13.67f * mDensity);
            RelativeLayout closeButton = createCloseButton(true);
            LinearLayout.LayoutParams cbLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cbLP.setMargins(leftMargin, 0, rightMargin, 0);
            base.addView(closeButton, cbLP);
        }
        return base;
    }


    @Override
    public GradientDrawable createBackground(float[] cornerRadii) {
        // Keeps the shape and corners from the parent and only replaces the fill with a decoded
        // colour.
        GradientDrawable background = super.createBackground(cornerRadii);
        background.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 85)));
        return background;
    }

    @Override
    public AdTagView createTagView(Context context) {
        // Built with the view's own context rather than the argument. It uses white text of
        // (int)(10 * mDensity) sp and 4 dp times mDensity of padding on the left and right.
        AdTagView tagView = new AdTagView(getContext());
        tagView.setTextStyle((int) (10 * mDensity), Color.WHITE);
        int paddingHortzitol = DensityUtils.dip2px(getContext(), 4 * mDensity);
        tagView.setPadding(paddingHortzitol, 0, paddingHortzitol, 0);
        return tagView;
    }


    public void loadGif(final GifImageView gifView, String url) {
        // Loader callbacks may arrive off the main thread, so each result is posted to this view's
        // message queue and applied on the UI thread. A null gifView is checked there, at run
        // time.
        ImageLoader.getInstance().loadWithCallback(url, new LoadCallback() {
            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (gifView != null) {
                            // A decoded still image is shown as a plain bitmap.
                            gifView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(String url, final byte[] data, final File cacheFile) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (gifView != null) {
                            // Raw file data is shown as an animated GIF, after setting the
                            // rounding overlay colour.
                            gifView.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 242)));
                            gifView.setGifData(data, cacheFile);
                        }
                    }
                });
            }
        });
    }

    /**
     * App ads take the name from their app info, which must be present. Other ads try the
     * alternate app info first, then the source info. A null model, or a non-app ad with neither,
     * gives an empty string.
     */
    public String getAdName(AdModel adModel) {
        if (adModel != null) {
            if (AdTypeUtils.isAppAd(adModel)) {
                return adModel.getAppInfo().getName();
            } else {
                if (adModel.getAltAppInfo() != null) return adModel.getAltAppInfo().getName();
                if (adModel.getSourceInfo() != null) return adModel.getSourceInfo().getName();
            }
        }
        return "";
    }

    // Computes the density-scaled sizes shared by the subclasses.
    @Override
    public void initDimens(AdModel adModel, AdParams adParams) {
        // Each size is the dp value times mDensity, converted by dip2px and written to the shared
        // static field.
        dp3 = DensityUtils.dip2px(mContext, 3 * mDensity);
        dp4 = DensityUtils.dip2px(mContext, 4 * mDensity);
        dp5 = DensityUtils.dip2px(mContext, 5 * mDensity);
        dp6 = DensityUtils.dip2px(mContext, 6 * mDensity);
        dp8 = DensityUtils.dip2px(mContext, 8 * mDensity);
        dp8_67 = DensityUtils.dip2px(mContext, 8.67f * mDensity);
        dp10 = DensityUtils.dip2px(mContext, 10 * mDensity);
        dp12 = DensityUtils.dip2px(mContext, 12 * mDensity);
        dp13 = DensityUtils.dip2px(mContext, 13 * mDensity);
        // dp16 is a local variable only, so it is not kept in any field.
        int dp16 = DensityUtils.dip2px(mContext, 16 * mDensity);
        dp37 = DensityUtils.dip2px(mContext, 37 * mDensity);
        dp44 = DensityUtils.dip2px(mContext, 44 * mDensity);
        dp50 = DensityUtils.dip2px(mContext, 50 * mDensity);
        dp53 = DensityUtils.dip2px(mContext, 53 * mDensity);
        dp60 = DensityUtils.dip2px(mContext, 60 * mDensity);

        dp66 = DensityUtils.dip2px(mContext, 66 * mDensity);
        dp71 = DensityUtils.dip2px(mContext, 71 * mDensity);
        dp98 = DensityUtils.dip2px(mContext, 98 * mDensity);
        dp100 = DensityUtils.dip2px(mContext, 100 * mDensity);

        dp144 = DensityUtils.dip2px(mContext, 144 * mDensity);
        dp212 = DensityUtils.dip2px(mContext, 212 * mDensity);
        dp783 = DensityUtils.dip2px(mContext, 783 * mDensity);
    }

    @Override
    public String getBtnAlpha() {
        // If the parent value matches a decoded marker string or is empty, only this button's
        // alpha percent is used. Otherwise that percent is appended after a decoded separator.
        String alphaInfo = super.getBtnAlpha();
        if (StringDecoder.decode(new byte[]{}, 28).equals(alphaInfo) || TextUtils.isEmpty(alphaInfo)) {
            alphaInfo = String.valueOf(ViewUtils.getAlphaPercent(mBtnView));
        } else {
            alphaInfo += StringDecoder.decode(new byte[]{}, 222) + ViewUtils.getAlphaPercent(mBtnView);
        }
        return alphaInfo;
    }

    @Override
    public String getBtnCoordinate() {
        // If the parent gives no bounds, this button's bounds string is returned alone. Otherwise
        // it is appended after a decoded separator, so the result holds the parent bounds first,
        // then this button's.
        String buttonCoordinate = super.getBtnCoordinate();
        if (TextUtils.isEmpty(buttonCoordinate)) {
            buttonCoordinate = ViewUtils.getViewBoundsString(mBtnView);
        } else {
            buttonCoordinate += StringDecoder.decode(new byte[]{}, 37) + ViewUtils.getViewBoundsString(mBtnView);
        }
        return buttonCoordinate;
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Component info comes entirely from mBtnView; nothing from the parent is merged in.
        return TimeUtil.getCompntInfo(mBtnView);
    }
}

/*
 * Base for an ad's info strip. createLayout with corner radii stores the ad and params, then
 * builds a horizontal, vertically centred strip on a rounded background. It puts the subclass's
 * tag view first, and the app info layout after it when one is made. Subclasses supply the sizes,
 * the parts and the button component info; the button alpha and coordinate default to empty
 * strings.
 */
package com.vivo.mobilead.unified.base.view.adinfo;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdTagView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

import org.json.JSONObject;

/**
 * The base of an ad's info strip: it holds the ad, the density the strip is drawn at and the click
 * listeners, and builds the strip (tag, then app info, on a rounded background) from the parts that
 * a subclass makes.
 */
public abstract class AdBaseLayout extends RelativeLayout {
    protected Context mContext;
    /**
     * Starts at 1, so sizes scaled by it stay unchanged until it is set.
     */
    protected float mDensity = 1f;
    protected AdModel mAdModel;
    protected AdParams mAdParams;
    protected ADWidgetClickListener mClickListener;
    protected OnClickListener mOnClickListener;
    protected RelativeLayout mCloseLayout;

    public AdBaseLayout(Context context) {
        super(context);
        mContext = context;
    }

    public AdBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public abstract void initDimens(AdModel adModel, AdParams adParams);

    public abstract LinearLayout createAppInfoLayout(AdAppInfo appInfo);

    public abstract AdTagView createTagView(Context context);

    public abstract LinearLayout createLayout(AdModel adModel, AdParams adParams);

    public abstract JSONObject getBtnCompntInfo();

    public LinearLayout createLayout(AdModel adModel, AdParams adParams, float[] cornerRadii) {
        mAdModel = adModel;
        mAdParams = adParams;
        LinearLayout strip = new LinearLayout(mContext);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        strip.setBackground(createBackground(cornerRadii));
        strip.addView(createTagView(mContext));
        // The app info factory gets null when there is no ad; a null result leaves the strip with
        // only the tag.
        LinearLayout appInfo = createAppInfoLayout(adModel == null ? null : adModel.getAppInfo());
        if (appInfo != null) {
            strip.addView(appInfo);
        }
        return strip;
    }

    public GradientDrawable createBackground(float[] cornerRadii) {
        GradientDrawable background = new GradientDrawable();
        // GradientDrawable reads the array as x and y radii for the top-left, top-right,
        // bottom-right and bottom-left corners, so it takes eight values.
        background.setCornerRadii(cornerRadii);
        return background;
    }

    /** The app's developer, or its name where no developer is given. */
    public String getVendorName(AdAppInfo appInfo) {
        // appInfo must not be null; an empty developer falls back to the app name, which may
        // itself be empty.
        return TextUtils.isEmpty(appInfo.getDeveloper()) ? appInfo.getName() : appInfo.getDeveloper();
    }

    public String getBtnAlpha() {
        return "";
    }

    public String getBtnCoordinate() {
        return "";
    }
}

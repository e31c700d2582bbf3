/*
 * A BaseAdView that acts as an S2View and serves as a clickable ad button. A click first runs
 * prepareClick on the inherited clickData, then builds an AdConfig from the touch coordinates with
 * click mode 1, ratio -1.0, and the NativeManager area and jump flag. That config goes to the
 * widget listener. The class also sets the button label from the ad model, centres it on a single
 * line, and applies padding for landscape or portrait.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.BaseAdView;
import com.vivo.mobilead.util.TimeUtil;

public class ClickableBaseAdView extends BaseAdView implements S2View {
    
    private String lookupKeyA = StringDecoder.decode(new byte[]{-81}, 158);
    private String lookupKeyD = StringDecryptor.decodeAndDecrypt(new byte[]{}, 206);
    private String lookupKeyE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 233);

    /**
     * Chains to the two-argument constructor with a null attribute set, which in turn chains with
     * defStyleAttr 0.
     */
    public ClickableBaseAdView(Context context) {
        this(context,null);
    }

    @Override
    /**
     * 点击事件
     */
    public void onClick(View v) {
        // The listener is checked first, so with no listener neither prepareClick nor config
        // building runs at all.
        if(widgetClickListener != null){
            // prepareClick runs before the config is built, on the inherited clickData.
            prepareClick(clickData);
            AdConfig adConfig = new AdConfig();
            try {
                // The true flag here differs from the false used by the other views in this
                // package.
                adConfig = AdConfig.create(clickRawX,clickRawY,clickX,clickY,true,ClickType.CLICK)
                        .setClickMode(1)
                        .setRatio(-1.0)
                        .setRatio(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setHandlerJump(NativeManager.getInstance().handlerJump(v));
                TimeUtil.setClickTime(v,adConfig);
            }catch (Throwable throwable){
                // 出错时使用默认点击信息
            }

            // The listener is called even if building the config threw, receiving the default
            // AdConfig in that case.
            widgetClickListener.onClick(v,adConfig);
        }
    }

    public ClickableBaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Full constructor, which the other two reach through this(...) chaining; it forwards all
     * three arguments to BaseAdView.
     */
    public ClickableBaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The button's label for the ad: the server's own text (the SDK's own labels are hidden strings). */
    public void setText(com.vivo.ad.model.AdModel model) {
        // A null model yields a null info, and AdStateUtil.useCustomText decides from that info
        // whether a custom label applies.
        com.vivo.ad.model.AdInfo info = model == null ? null : model.getAdInfo();
        if (com.vivo.mobilead.util.AdStateUtil.useCustomText(info)) {
            // When useCustomText is false, the install text is left as it was.
            setInstallText(info.getCustomText());
        }
    }

    public void updateStyle() {
        // The label is centred and kept to one line so a long label is not wrapped onto a second
        // line.
        setGravity(android.view.Gravity.CENTER);
        setSingleLine();
    }

    public void setLandscapeLayout() {
        // Landscape padding is 40dp left and right and 8dp top and bottom, each converted to
        // pixels through dp.
        setPadding(dp(40), dp(8), dp(40), dp(8));
    }

    public void setPortraitLayout() {
        // Portrait uses the same 8dp vertical padding with narrower 24dp sides.
        setPadding(dp(24), dp(8), dp(24), dp(8));
    }

    /** Whether a touch that moved still counts as a click. */
    public void setScrollClcikEnable(boolean enabled) {
    }

    /**
     * dp converts dips to pixels for this view's context through DensityUtils.dip2px; for example,
     * at a density of 2.0 the 40dp side padding becomes about 80 px.
     */
    private int dp(float value) {
        return com.vivo.mobilead.util.DensityUtils.dip2px(getContext(), value);
    }
}

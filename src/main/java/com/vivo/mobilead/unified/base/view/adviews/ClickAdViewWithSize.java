/*
 * An AdWidgetView that acts as an S8View. A click produces an AdConfig carrying the touch
 * coordinates plus the jump-handling flag and clickable area that NativeManager reports for the
 * clicked view. Building that config is wrapped in a try block, so a failure in NativeManager or
 * TimeUtil never stops the listener from being called. Two constructors exist, one taking a layout
 * style and one taking a float size array, and both fill the same three fields.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdWidgetView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.TimeUtil;

/**
 * S8类型View，点击时附带点击坐标、跳转和响应区域信息回调。
 */
public class ClickAdViewWithSize extends AdWidgetView implements S8View {
    
    private String lookupKeyA;
    private String lookupKeyC;
    private String lookupKeyE;

    /**
     * Layout-style constructor; the style is forwarded to AdWidgetView unchanged.
     */
    public ClickAdViewWithSize(Context context, int layoutStyle) {
        super(context, layoutStyle);

        this.lookupKeyA = StringDecryptor.decodeAndDecrypt(new byte[]{}, 11);
        this.lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 225);
        this.lookupKeyE = StringDecoder.decode(new byte[]{-2}, 203);
}

    /**
     * 组件UI点击事件
     */
    @Override
    public void onClick(View v) {
        // A default AdConfig is created first so the listener still receives a non-null config if
        // anything in the try block throws.
        AdConfig adConfig = new AdConfig();
        try {
            // handlerJump and getArea are queried from the NativeManager singleton for this view;
            // if either throws, the assignment never happens and adConfig stays the default one.
            adConfig = AdConfig.create(clickRawX,clickRawY,clickX,clickY,false, ClickType.CLICK)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
            // If only setClickTime throws, adConfig already holds the built config, so the
            // listener gets coordinates, jump flag and area but not whatever TimeUtil would have
            // applied.
            TimeUtil.setClickTime(v,adConfig);
        }catch (Exception e){
            // 出错时使用默认点击信息
        }
        // The listener is called outside the try block, so it runs whether or not building the
        // config succeeded.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v,adConfig);
        }
    }

    /**
     * Size-array constructor; the float array goes to AdWidgetView instead of a layout style, and
     * the same three fields are filled afterwards.
     */
    public ClickAdViewWithSize(Context context,float[] size) {
        super(context,size);

        this.lookupKeyA = StringDecryptor.decodeAndDecrypt(new byte[]{}, 73);
        this.lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 39);
        this.lookupKeyE = StringDecoder.decode(new byte[]{-78}, 135);
}
}

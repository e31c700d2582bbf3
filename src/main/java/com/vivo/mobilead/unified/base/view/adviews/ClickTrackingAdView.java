/*
 * A GifImageView that acts as an S3View. A click becomes an AdConfig holding the inherited touch
 * coordinates, the NativeManager jump flag and the area for this view. The config is built inside
 * a catch-all block, so the listener is always called with some config, even when building the
 * full one fails.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.GifImageView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.util.TimeUtil;

/**
 * S3类型View，点击时附带点击坐标、跳转和响应区域信息回调。
 */
public class ClickTrackingAdView extends GifImageView implements S3View {
    
    private String lookupKeyC;
    private String lookupKeyD;
    private String lookupKeyE;
    public ClickTrackingAdView(Context context, int layoutStyle) {
        super(context, layoutStyle);

        this.lookupKeyC = StringDecoder.decode(new byte[]{-62}, 241);
        this.lookupKeyD = StringDecoder.decode(new byte[]{-7}, 205);
        this.lookupKeyE = StringDecoder.decode(new byte[]{-17}, 218);
}

    /**
     * 组件UI点击事件
     */
    @Override
    public void onClick(View v) {
        // This is the fallback config, which the listener receives if the chain below throws
        // before its assignment completes.
        AdConfig adConfig = new AdConfig();
        try {
            // NativeManager.getInstance() is called twice, once for handlerJump and once for
            // getArea, both for the same clicked view.
            adConfig = AdConfig.create(clickRawX,clickRawY,clickX,clickY,false, ClickType.CLICK)
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
            // If this line throws, the fully built config from the previous statement is still
            // kept and dispatched.
            TimeUtil.setClickTime(v,adConfig);
        }catch (Throwable throwable){
            // 出错时使用默认点击信息
        }
        // The listener is checked only after the config is settled, and a null listener ends the
        // click with no callback.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v,adConfig);
        }
    }
}

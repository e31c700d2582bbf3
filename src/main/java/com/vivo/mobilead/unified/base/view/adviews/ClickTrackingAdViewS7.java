/*
 * A GifImageView that acts as an S7View. A click becomes an AdConfig made from the inherited raw
 * and local touch coordinates, with the clicked view attached. TimeUtil records the click time on
 * it, and the inherited widgetClickListener then receives it. The constructor forwards the layout
 * style to GifImageView.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.GifImageView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.TimeUtil;

/**
 * S7类型View，点击时附带点击坐标信息回调。
 */
public class ClickTrackingAdViewS7 extends GifImageView implements S7View {
    
    private String lookupKeyA;
    private String lookupKeyD;
    private String lookupKeyE;

    /**
     * layoutStyle is passed directly to GifImageView.
     */
    public ClickTrackingAdViewS7(Context context, int layoutStyle) {
        super(context, layoutStyle);

        this.lookupKeyA = StringDecryptor.decodeAndDecrypt(new byte[]{}, 101);
        this.lookupKeyD = StringDecoder.decode(new byte[]{-79}, 133);
        this.lookupKeyE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 109);
}

    /**
     * 组件UI点击事件
     */
    @Override
    public void onClick(View v) {
        // The coordinates are whatever the parent stored for the last touch, and false plus
        // ClickType.CLICK are constant for this view.
        AdConfig adConfig = AdConfig.create(clickRawX,clickRawY,clickX,clickY,false, ClickType.CLICK)
                .withView(v);
        // There is no try block, so a failure here propagates and the listener below is skipped.
        TimeUtil.setClickTime(v,adConfig);
        // The click is dropped when no listener is registered.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v,adConfig);
        }
    }
}

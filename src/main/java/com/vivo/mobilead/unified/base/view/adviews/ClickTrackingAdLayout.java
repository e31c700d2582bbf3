/*
 * An AdClickLayout that acts as an S8View. Each click is turned into an AdConfig from the
 * inherited raw and view-local touch coordinates and the clicked view. TimeUtil records the click
 * time on that config, and then it is passed to the inherited widgetClickListener. Unlike the
 * other S8 views in this package, no NativeManager area or jump data is added here.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickLayout;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.TimeUtil;

/**
 * S8类型View，点击时附带点击坐标信息回调。
 */
public class ClickTrackingAdLayout extends AdClickLayout implements S8View {
    
    private String lookupKeyA;
    private String lookupKeyC;
    private String lookupKeyE;

    public ClickTrackingAdLayout(Context context) {
        super(context);

        this.lookupKeyA = StringDecoder.decode(new byte[]{111}, 94);
        this.lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 242);
        this.lookupKeyE = StringDecoder.decode(new byte[]{39}, 18);
}

    /**
     * 组件UI点击事件
     */
    @Override
    public void onClick(View v) {
        // No try block surrounds this chain, so an exception from create or withView propagates
        // out of onClick and the listener is not called.
        AdConfig adConfig = AdConfig.create(clickRawX,clickRawY,clickX,clickY,false, ClickType.CLICK)
                .withView(v);
        // Applied before dispatch so the listener sees the config after TimeUtil has updated it.
        TimeUtil.setClickTime(v,adConfig);
        // Without a listener, the click produces no callback.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v,adConfig);
        }
    }
}

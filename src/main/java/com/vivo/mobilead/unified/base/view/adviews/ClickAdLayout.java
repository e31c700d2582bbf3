/*
 * An AdClickLayout that acts as an S7View. When clicked, it packs the raw screen and view-local
 * touch coordinates into an AdConfig, records the click time, and passes the config to the widget
 * click listener. The coordinate fields and widgetClickListener are inherited, so the config
 * reflects whatever touch the parent last stored before onClick runs.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickLayout;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.TimeUtil;

/**
 * S7类型View，点击时附带点击坐标信息回调。
 */
public class ClickAdLayout extends AdClickLayout implements S7View {
    
    private String lookupKeyA;
    private String lookupKeyD;
    private String lookupKeyE;
    public ClickAdLayout(Context context) {
        super(context);

        this.lookupKeyA = StringDecryptor.decodeAndDecrypt(new byte[]{}, 133);
        this.lookupKeyD = StringDecryptor.decodeAndDecrypt(new byte[]{}, 8);
        this.lookupKeyE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248);
}

    /**
     * 组件UI点击事件
     */
    @Override
    public void onClick(View v) {
        // The false flag and ClickType.CLICK are fixed for every click from this view, and
        // withView chains the clicked view onto the config.
        AdConfig adConfig = AdConfig.create(clickRawX,clickRawY,clickX,clickY,false, ClickType.CLICK)
                .withView(v);
        // The click time is applied before dispatch, so the listener gets the config after
        // TimeUtil has handled it.
        TimeUtil.setClickTime(v,adConfig);
        // With no listener set, the config is built and then discarded, and no other callback
        // fires.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v,adConfig);
        }
    }
}

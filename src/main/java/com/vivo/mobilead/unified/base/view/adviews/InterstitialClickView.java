/*
 * An interstitial view that acts as an S7View. On a click it builds an AdConfig from the inherited
 * raw and local touch coordinates plus the clicked view. TimeUtil records the click time on the
 * config, and it is then passed to the inherited widgetClickListener.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.TimeUtil;

/**
 * 插屏S7类型View，点击时附带点击坐标信息回调。
 */
public class InterstitialClickView extends InterstitialBaseView implements S7View {
    
    private String lookupKeyA;
    private String lookupKeyD;
    private String lookupKeyE;

    /**
     * Only a Context constructor exists, and it forwards that context to InterstitialBaseView.
     */
    public InterstitialClickView(Context context) {
        super(context);

        this.lookupKeyA = StringDecoder.decode(new byte[]{-56}, 249);
        this.lookupKeyD = StringDecoder.decode(new byte[]{-109}, 167);
        this.lookupKeyE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 68);
}

    /**
     * 组件UI点击事件，将点击View对应的位置信息传给点击回调
     */
    @Override
    public void onClick(View v) {
        // This is not wrapped in a try block, so an exception here propagates and skips the
        // listener.
        AdConfig adConfig =  AdConfig.create(clickRawX,clickRawY,clickX,clickY,false,ClickType.CLICK)
                        .withView(v);
        // The time is applied before dispatch so the listener receives the updated config.
        TimeUtil.setClickTime(v,adConfig);
        // With no listener set, the click yields no callback.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v,adConfig);
        }
    }
}

/*
 * An interstitial view that acts as an S8View and is its own click listener. onTouchEvent stores
 * the raw screen position and the view-local position of each ACTION_UP. The click that Android
 * performs after that UP then builds an AdConfig from those stored values, with the NativeManager
 * area and jump flag added. The config is sent to a listener kept in this class's own field, which
 * setOnADWidgetClickListener fills, instead of a field inherited from the parent.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialBaseView;
import com.vivo.mobilead.util.TimeUtil;

/**
 * 插屏S8类型View，记录抬起时的触摸坐标并在点击时回调。
 */
public class InterstitialClickTrackingView extends InterstitialBaseView implements View.OnClickListener,S8View {

    
    private String lookupKeyA;
    private String lookupKeyC;
    private String lookupKeyE;

    /**
     * All four start at 0, so a click that arrives with no prior ACTION_UP, such as one from
     * performClick, reports coordinates of 0 or those of the last touch.
     */
    private int downX = 0;
    private int downY = 0;
    private int upRawX = 0;
    private int upRawY = 0;

    /**
     * This listener is written only by setOnADWidgetClickListener and read only by onClick.
     */
    private ADWidgetClickListener clickListener;
    public InterstitialClickTrackingView(Context context) {
        super(context);
        // Registering itself is what makes the view clickable and routes taps to onClick below.
        setOnClickListener(this);

        this.lookupKeyA = StringDecryptor.decodeAndDecrypt(new byte[]{}, 175);
        this.lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 0);
        this.lookupKeyE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 228);
}
    @Override
    public void onClick(View v) {
        AdConfig adConfig = new AdConfig();
        try {
            // The raw values from the UP go in as raw coordinates, and downX/downY, which hold the
            // local x and y of the same UP, go in as view-local coordinates.
            adConfig = AdConfig.create(upRawX, upRawY, downX, downY,false, ClickType.CLICK)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setHandlerJump(NativeManager.getInstance().handlerJump(v));
            TimeUtil.setClickTime(v,adConfig);
        }catch (Exception e){
            // 出错时使用默认点击信息
        }

        // The listener is called even if building the config failed, receiving the default config
        // in that case.
        if (clickListener != null) {
            clickListener.onClick(v, adConfig);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction includes the pointer index bits, so only a plain single-pointer ACTION_UP
        // matches the case below and ACTION_POINTER_UP does not.
        int mAction = event.getAction();
        switch (mAction) {
            case MotionEvent.ACTION_UP:
                // Casting to int truncates the float position, so for example 123.8 becomes 123.
                upRawX = (int) event.getRawX();
                upRawY = (int) event.getRawY();
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
        }
        // super runs after the coordinates are stored, and the inherited handling of ACTION_UP is
        // what triggers the click, so onClick always sees this UP's values.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        // This override keeps the listener locally, so onClick uses it and never the parent's
        // handling.
        this.clickListener = listener;
    }
}

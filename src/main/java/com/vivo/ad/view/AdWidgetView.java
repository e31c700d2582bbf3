package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

/** A part of an ad (a button or label) that reports a click, with where it was touched, to its widget click listener. */
public class AdWidgetView extends TextView implements View.OnClickListener {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected ADWidgetClickListener widgetClickListener;

    public AdWidgetView(Context context, int layoutStyle) {
        super(context);
        setOnClickListener(this);
    }

    /** size: width and height in pixels. */
    public AdWidgetView(Context context, float[] size) {
        super(context);
        if (size != null && size.length >= 2) {
            setMinWidth((int) size[0]);
            setMinHeight((int) size[1]);
        }
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
    }
}

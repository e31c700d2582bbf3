package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

/**
 * An ad's action button: a click goes to its widget click listener with where it was touched; the
 * download task writes the install state on it.
 */
public class BaseAdView extends TextView implements View.OnClickListener {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected final TouchInfo clickData = new TouchInfo();
    protected ADWidgetClickListener widgetClickListener;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    public void setInstallText(String text) {
        setText(text);
    }

    /** Stamps the touch that ends in a click with the click's time. */
    protected void prepareClick(TouchInfo touchInfo) {
        touchInfo.setTouch(true, System.currentTimeMillis());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickData.setStartCoordinate(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            clickData.setEndCoordinate(event.getX(), event.getY());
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

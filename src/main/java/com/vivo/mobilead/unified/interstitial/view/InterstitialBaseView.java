/*
 * Records where each touch on the ad lifted, before normal dispatch runs, so a click handled
 * afterwards can read the release point from the protected fields. The view registers itself as
 * its own click listener. The widget click listener set from outside is kept for that click
 * handling.
 */
package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

/** An interstitial ad's view: a click on it goes to its widget click listener with where it was touched. */
public class InterstitialBaseView extends RelativeLayout implements View.OnClickListener {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected ADWidgetClickListener widgetClickListener;

    public InterstitialBaseView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stored before super dispatches, and a click is only performed after ACTION_UP, so the
        // fields already hold this tap's point when onClick runs. Raw values are screen
        // coordinates; the others are relative to this view.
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

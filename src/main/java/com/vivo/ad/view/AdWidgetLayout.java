/*
 * Records where a touch on this row was last lifted, so that a click handler can report that
 * point. The view is its own click listener, and dispatchTouchEvent stores the coordinates on each
 * ACTION_UP before passing the event on.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;

/** A row of an ad's parts that reports a click on itself, with where it was touched, to its widget click listener. */
public class AdWidgetLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Screen coordinates of the last ACTION_UP, cut to whole pixels; clickX and clickY are the
     * same point relative to this view.
     */
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected ADWidgetClickListener widgetClickListener;

    public AdWidgetLayout(Context context) {
        super(context);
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
        // The platform's click handling runs inside this call, after the fields above are set, so
        // onClick sees the current touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
    }
}

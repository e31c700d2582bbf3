/*
 * A LinearLayout that acts as an S3View and ClickStatusCallback, recording touches into its own
 * TouchInfo. ACTION_DOWN stores the start coordinate, ACTION_UP stores the end coordinate and
 * marks a touch with the current time, and ACTION_CANCEL only marks the touch. The getters read
 * from that TouchInfo. Field initializers run before the constructor body even though they are
 * declared after it, so touchInfo exists by the time any event arrives.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

/**
 * 记录触摸信息的线性布局容器。
 */
public class TouchTrackingLinearLayout extends LinearLayout implements S3View, ClickStatusCallback {

    /**
     * Only a Context constructor exists, and the view relies on LinearLayout's defaults for
     * orientation and attributes.
     */
    public TouchTrackingLinearLayout(Context context) {
        super(context);

        this.lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248);
        this.lookupKeyD = StringDecoder.decode(new byte[]{-36}, 232);
        this.lookupKeyE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 18);
}

    /**
     * A single TouchInfo is reused across gestures, so each new DOWN or UP overwrites the previous
     * values.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    private String lookupKeyC;
    private String lookupKeyD;
    private String lookupKeyE;

    /**
     * Gives the timestamp written by the most recent UP or CANCEL.
     */
    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    /**
     * True once any UP or CANCEL has been recorded through setTouch.
     */
    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    /**
     * The click decision itself is TouchInfo's, based on the start and end points given here.
     */
    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked pointer bits mean multi-touch pointer actions match no case and are only
        // passed on.
        int touchAction = event.getAction();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                // The start point is local to this view, not in screen coordinates.
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture counts as touched but keeps the previous end coordinate.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                // For example, DOWN at (10, 20) and UP at (12, 21) give TouchInfo both points and
                // a timestamp to judge the click from.
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // The recording never alters the result, which is whatever LinearLayout returns.
        return super.onTouchEvent(event);
    }
}

/*
 * A FrameLayout that records touch details into a TouchInfo and exposes them through
 * ClickStatusCallback. DOWN stores the start point, UP stores the end point and marks a touch with
 * the current time, and CANCEL marks a touch with the time but no end point. The three getters
 * only read that shared TouchInfo, so their answers depend on which touch events have reached
 * onTouchEvent so far.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 记录触摸信息的帧布局容器。
 */
public class TouchTrackingFrameLayout extends FrameLayout implements S8View, ClickStatusCallback {
    /**
     * There is one TouchInfo per view, and it is overwritten by each gesture rather than reset, so
     * the getters report the latest touch.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    
    private String lookupKeyA = StringDecryptor.decodeAndDecrypt(new byte[]{}, 81);
    private String lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 44);
    private String lookupKeyE = StringDecoder.decode(new byte[]{76}, 121);

    /**
     * Chains through the two-argument constructor down to the three-argument one with a null
     * attribute set and defStyleAttr 0.
     */
    public TouchTrackingFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the time stored by the last UP or CANCEL.
     */
    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps pointer index bits, so secondary pointers with their own DOWN or UP
        // actions fall through every case below.
        int touchAction = event.getAction();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                // Only events that no child consumed reach this method, and the later UP or CANCEL
                // arrive here only if this view took the DOWN.
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL sets the touched flag and time but leaves the end point from the previous
                // gesture in place.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                // The end point is stored before the touch flag, so TouchInfo has both coordinates
                // when setTouch runs.
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // The parent's return value is passed through unchanged, so recording never changes
        // whether the event counts as consumed.
        return super.onTouchEvent(event);
    }
}

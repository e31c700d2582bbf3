package com.vivo.mobilead.model;

/** The last touch on a view: where it went down and up, when it ended, and whether it was a click. */
public class TouchInfo {
    private static final float CLICK_SLOP = 10f;

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean ended;
    private boolean touch;
    private long touchTime;

    public void setStartCoordinate(float x, float y) {
        startX = x;
        startY = y;
        ended = false;
    }

    public void setEndCoordinate(float x, float y) {
        endX = x;
        endY = y;
        ended = true;
    }

    public void setTouch(boolean touch, long time) {
        this.touch = touch;
        this.touchTime = time;
    }

    public boolean isTouch() {
        return touch;
    }

    public long getTouchTime() {
        return touchTime;
    }

    /** True when the finger went up near where it went down. */
    public boolean isClick() {
        return ended && Math.abs(endX - startX) <= CLICK_SLOP && Math.abs(endY - startY) <= CLICK_SLOP;
    }
}

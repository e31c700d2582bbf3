/*
 * Turns a drag on a template node into a gesture click. onTouch collects raw screen points from
 * ACTION_DOWN to ACTION_UP, then measures the straight line from the first point to the last
 * against minSlideDistance. When that ratio reaches 1, the ClickListener gets onGestureClick with
 * the configured auto-download flag, action string, action type and the ratio as its value.
 */
package com.vivo.mobilead.unified.base.virtualview;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动手势识别：记录一次触摸的轨迹，滑动距离达到最小距离时作为手势点击回调
 */
public class TouchHelper implements View.OnTouchListener {
    private final ViewBase view;
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private boolean autoDownload;
    private String actionString;
    private int actionType;
    /**
     * In raw pixels, like the collected points; it stays 100 until setMinSlideDistance gives a
     * positive value.
     */
    private double minSlideDistance = 100;
    private double slideRatio;
    private ClickListener clickListener;

    public TouchHelper(ViewBase view, View parent, AdModel adModel) {
        this.view = view;
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        points.add(point);
    }

    /** 轨迹起止点的距离与最小滑动距离之比 */
    public double getSlideRatio() {
        // With fewer than two points, the ratio from the last computation is returned again (0 if
        // none has been made yet).
        if (points.size() < 2 || minSlideDistance <= 0) {
            return slideRatio;
        }
        Pair<Float, Float> first = points.get(0);
        Pair<Float, Float> last = points.get(points.size() - 1);
        double distance = Math.hypot(last.first - first.first, last.second - first.second);
        // Only the endpoints count, not the path. A drag from (0,0) to (60,80) gives hypot 100, so
        // with the default distance the ratio is 1.0 even if the finger wandered on the way.
        slideRatio = distance / minSlideDistance;
        return slideRatio;
    }

    public boolean isSlideValid(double ratio) {
        // A ratio of exactly 1 means the endpoints are exactly minSlideDistance apart, and that
        // already counts.
        return ratio >= 1;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionString(String actionString) {
        this.actionString = actionString;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMinSlideDistance(double minSlideDistance) {
        // Zero or negative values are ignored, which keeps the division in getSlideRatio well
        // defined.
        if (minSlideDistance > 0) {
            this.minSlideDistance = minSlideDistance;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Pair<Float, Float> point = new Pair<>(event.getRawX(), event.getRawY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each press starts a new track, so points from an earlier gesture never join this
            // one.
            reset();
            addPoint(point);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            addPoint(point);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            addPoint(point);
            // The UP point is added first, so the lift position is the end of the track.
            double ratio = getSlideRatio();
            if (isSlideValid(ratio) && clickListener != null) {
                clickListener.onGestureClick(view, autoDownload, actionString, actionType, ratio,
                        (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                return true;
            }
        }
        // Every event is consumed, even when the slide is too short. While this listener is set,
        // the view's own onTouchEvent, and with it a normal click, does not run.
        return true;
    }
}

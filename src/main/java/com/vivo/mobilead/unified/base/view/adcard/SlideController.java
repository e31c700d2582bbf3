/*
 * Holds the view that the slide-up guide animates; the static getter hands that view to callers
 * that have only the controller.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import android.view.View;

/**
 * 上滑引导：持有做引导动画的视图
 */
public class SlideController {
    private final View slideView;

    public SlideController(View slideView) {
        this.slideView = slideView;
    }

    public static View getSlideView(SlideController controller) {
        return controller.slideView;
    }
}

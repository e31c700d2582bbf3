/*
 * Bundles a context with a slide controller, the two values that one run of the slide-up guide
 * needs.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import android.content.Context;

/**
 * 一次上滑引导动画所需：上下文与引导控制器
 */
public class SlideTask {
    public final Context context;
    public final SlideController controller;

    public SlideTask(Context context, SlideController controller) {
        this.context = context;
        this.controller = controller;
    }
}

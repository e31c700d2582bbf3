/*
 * Calls run on the held slide animator whenever an animation it listens to ends, so the guide can
 * start again.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 上滑引导动画结束后再次播放
 */
public class SlideListener extends AnimatorListenerAdapter {
    private final SlideAnimator animator;

    public SlideListener(SlideAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.run();
    }
}

/*
 * Animates the controller's slide view from a start offset to 80 dip in the negative direction
 * over 1200 ms when run as a SafeRunnable. Landscape starts at 0 and portrait at 51 dip, and a
 * SlideListener built from this runnable receives the animation events.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class SlideAnimator extends SafeRunnable {
    private final SlideTask task;

    public SlideAnimator(SlideTask task) {
        this.task = task;
    }

    @Override
    public void safelyRun() {
        // Negated so the end value lies 80 dip in the negative direction; dip2px converts it to
        // pixels for the device density.
        float customerHeight = -DensityUtils.dip2px(task.context, 80.0f);
        ObjectAnimator animator = null;
        if (ScreenUtils.isLandscape(task.context)) {
             animator = ObjectAnimator.ofFloat(SlideController.getSlideView(task.controller),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 93),
                    0, customerHeight);
        } else {
            float bigLogoDistance = DensityUtils.dip2px(task.context, 51.0f);
             animator = ObjectAnimator.ofFloat(
                    SlideController.getSlideView(task.controller),
                     StringDecoder.decode(new byte[]{}, 169),bigLogoDistance, customerHeight);
        }

        animator.addListener(new SlideListener(this));
        animator.setDuration(1200);
        animator.start();
    }
}

/*
 * A retention dialog whose Continue (502) and Close (501) buttons come with a countdown that picks
 * Continue by itself once it runs out while the dialog stays open.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialog;

/**
 * 带倒计时的挽留弹窗：倒计时结束仍未选择时继续观看（502）
 */
public class TimedDialog extends ActionDialog<AdModel> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button continueButton;
    private int remaining;
    private final int countdownSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isShowing()) {
                return;
            }
            // With countdownSeconds 3 the button reads (3), (2), (1) one second apart, and three
            // seconds after show the dialog acts as 502.
            if (remaining <= 0) {
                performAction(502);
                return;
            }
            continueButton.setText("Continue (" + remaining + ")");
            remaining--;
            handler.postDelayed(this, 1000L);
        }
    };

    public TimedDialog(Context context, int countdownSeconds) {
        super(context);
        continueButton = addButton("Continue", 502);
        addButton("Close", 501);
        this.countdownSeconds = countdownSeconds;
    }

    public void setStartTime(long startTime) {
    }

    @Override
    public void show() {
        super.show();
        // Drops a tick left pending from an earlier show, so reopening restarts the count.
        handler.removeCallbacks(tick);
        remaining = countdownSeconds;
        handler.post(tick);
    }
}

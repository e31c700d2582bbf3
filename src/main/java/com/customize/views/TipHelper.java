package com.customize.views;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows a tip: a titled message over the given activity, closed by its button. */
public class TipHelper {
    private final Activity activity;

    public TipHelper(Activity activity) {
        this.activity = activity;
    }

    public void showTip2(String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }
}

/*
 * Shows short toasts one at a time: each new message first cancels the toast that this object
 * showed before.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 页面上的短提示
 */
public class TipView {
    private final Context context;
    private Toast toast;

    public TipView(Context context) {
        this.context = context;
    }

    public void show(String message) {
        dismiss();
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Does nothing when no toast is held.
     */
    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}

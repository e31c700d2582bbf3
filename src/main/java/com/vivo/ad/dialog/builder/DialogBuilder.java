/*
 * Collects an ad model, a source string and optional show and dismiss listeners through chained
 * setters. show then builds an AdDialog from them, places its window and shows it. The setters
 * only store values, so each one must be called before show; later calls do not reach a dialog
 * already built. The dialog's own show and dismiss callbacks are forwarded to the stored
 * listeners, which receive the dialog itself.
 */
package com.vivo.ad.dialog.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdDialog;

/**
 * 构建并显示广告应用信息弹窗，可指定弹窗位置
 */
public class DialogBuilder {
    private final Context context;
    private AdModel adModel;
    private String sourceAppend;
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public DialogBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public DialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /** gravity 为弹窗的竖直位置，offset 为相对该位置的纵向偏移 */
    public AdDialog show(int gravity, float offset) {
        // The model and source string are passed as they are; a null adModel still gives a dialog,
        // whose text is then empty.
        final AdDialog dialog = new AdDialog(context, adModel, sourceAppend);
        // The callback is set before show, so the first onShow already reaches the listener; a
        // listener left null is skipped.
        dialog.setListener(new AdDialog.DialogCallback() {
            @Override
            public void dismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }

            @Override
            public void onShow() {
                if (onShowListener != null) {
                    onShowListener.onShow(dialog);
                }
            }
        });
        // getWindow can return null, and then gravity and offset are ignored and the dialog shows
        // where the platform places it.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            // The float offset is cast to int, which drops the fraction: 12.8 becomes 12 and -3.7
            // becomes -3.
            params.y = (int) offset;
            window.setAttributes(params);
        }
        // Shows the dialog with type 0, the value that AdDialog.getType then returns.
        dialog.show(0);
        return dialog;
    }
}

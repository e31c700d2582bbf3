/*
 * A dialog of vertically stacked buttons, each tied to an action id. A touch on a button records
 * where the screen was touched, and a click dismisses the dialog and passes the id, that position
 * and a click type to the listener.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.constant.ClickType;

/**
 * 带动作按钮的弹窗：点击按钮时把动作编号与点击位置交给监听者并关闭弹窗
 */
public abstract class ActionDialog<T> extends Dialog {
    protected final LinearLayout buttons;
    private ActionDialogCallbacks.Listener actionListener;
    private int touchX;
    private int touchY;

    public ActionDialog(Context context) {
        super(context);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        setContentView(buttons);
    }

    public void setAd(T ad) {
    }

    public void setActionListener(ActionDialogCallbacks.Listener listener) {
        this.actionListener = listener;
    }

    protected Button addButton(String text, final int actionId) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                // Returning false lets the button still handle the touch and fire its click.
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(actionId);
            }
        });
        buttons.addView(button);
        return button;
    }

    /**
     * Dismisses even when no listener is set; a call that no touch came before, such as a timed
     * one, reports the last touch or 0,0.
     */
    protected void performAction(int actionId) {
        dismiss();
        if (actionListener != null) {
            actionListener.onAction(actionId, new ActionHelper.ActionInfo(touchX, touchY), ClickType.CLICK);
        }
    }
}

/*
 * Only a holder for Listener, whose onAction gets the dialog's action id, an ActionInfo with the
 * click position and the click type.
 */
package com.vivo.mobilead.unified.base.view.dialog;

import com.vivo.mobilead.model.constant.ClickType;

/**
 * 激励视频弹窗的按钮回调：501 关闭广告，502 继续观看，503 打开，504 关闭弹窗并关闭广告，505 下载
 */
public final class ActionDialogCallbacks {
    private ActionDialogCallbacks() {
    }

    public interface Listener {
        void onAction(int actionId, ActionHelper.ActionInfo actionInfo, ClickType clickType);
    }
}

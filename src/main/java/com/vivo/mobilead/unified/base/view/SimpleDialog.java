/*
 * A retention dialog with a Continue button that sends action 502, stacked above a Close button
 * that sends action 501.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.dialog.ActionDialog;

/**
 * 未拿到奖励就关闭时的挽留弹窗：继续观看（502）或关闭广告（501）
 */
public class SimpleDialog extends ActionDialog<AdModel> {

    public SimpleDialog(Context context) {
        super(context);
        addButton("Continue", 502);
        addButton("Close", 501);
    }
}

/*
 * Shows an ad's app name, developer and version on one ellipsized line, and hides itself when the
 * ad has no app info; the orientation methods only switch the layout's direction.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.dialog.PermissionDialogListener;

/**
 * 广告卡片底部的应用信息条：应用名、开发者、版本
 */
public class BottomAdView extends LinearLayout {
    private final TextView infoText;

    public BottomAdView(Context context) {
        super(context);
        infoText = new TextView(context);
        infoText.setSingleLine();
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        addView(infoText);
    }

    public void bind(AdModel adModel, boolean portrait, String sourceAppend) {
        initData(adModel, sourceAppend);
    }

    public void initData(AdModel adModel, String sourceAppend) {
        AdAppInfo appInfo = adModel == null ? null : adModel.getAppInfo();
        // A null ad, or an ad without app info, leaves the bar gone.
        if (appInfo == null) {
            setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        // Skips empty parts and separates the rest with " | ": name "Foo", no developer and
        // version "1.0" give "Foo | 1.0".
        for (String part : new String[]{appInfo.getName(), appInfo.getDeveloper(), appInfo.getVersionName()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? " | " : "").append(part);
            }
        }
        infoText.setText(text);
        // Restores visibility in case an earlier bind hid the bar.
        setVisibility(VISIBLE);
    }

    public void showLandscape() {
        setOrientation(HORIZONTAL);
    }

    public void showPortrait() {
        setOrientation(VERTICAL);
    }

    public void setPermissionDialogListener(PermissionDialogListener listener) {
    }
}

package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;

/**
 * The ad's app details, opened from the ad info links: which link (0 the developer, 1 the
 * permissions, 2 the functions) is remembered as the dialog's type; it lists the app's name,
 * developer and version.
 */
public class AdDialog extends Dialog {
    private final AdModel adModel;
    private final String sourceAppend;
    private int type;
    private DialogCallback callback;

    public AdDialog(Context context, AdModel adModel, String sourceAppend) {
        super(context);
        this.adModel = adModel;
        this.sourceAppend = sourceAppend;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (callback != null) {
                    callback.onShow();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
    }

    public void setListener(DialogCallback callback) {
        this.callback = callback;
    }

    public void show(int type) {
        this.type = type;
        StringBuilder text = new StringBuilder();
        AdAppInfo appInfo = adModel == null ? null : adModel.getAppInfo();
        if (appInfo != null) {
            for (String line : new String[]{appInfo.getName(), appInfo.getDeveloper(), appInfo.getVersionName()}) {
                if (!TextUtils.isEmpty(line)) {
                    text.append(text.length() > 0 ? "\n" : "").append(line);
                }
            }
        }
        TextView content = new TextView(getContext());
        content.setText(text);
        setContentView(content);
        show();
    }

    public int getType() {
        return type;
    }

    /** Told when the dialog shows and when it goes. */
    public interface DialogCallback {
        void dismiss();

        void onShow();
    }

    /** A listener that a host hands to an app card for this dialog. */
    public interface DialogListener {
    }
}

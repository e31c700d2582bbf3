package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;

/** Readies an ad's action button for its ad. */
public final class ActionButtonUtils {
    private ActionButtonUtils() {
    }

    /** The button takes clicks only when the ad has somewhere to send them. */
    public static void bindButton(Context context, int scene, AdModel model, View button) {
        if (button != null) {
            button.setEnabled(ClickUtil.isClickable(model));
        }
    }
}

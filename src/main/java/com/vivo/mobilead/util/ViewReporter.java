package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.ui.widget.ReportConstants;

/** Reports how an ad view was drawn (title, button, whole view) once it first shows. */
public final class ViewReporter {
    private ViewReporter() {
    }

    public static void report(Context context, AdModel model, View titleView, String title, View buttonView,
                              View adView, ReportConstants.ViewSource source, int scene) {
        ReportUtil.send(model, "viewShow", "source", source, "scene", scene, "title", title,
                "titleView", TimeUtil.getCompntInfo(titleView), "button", TimeUtil.getCompntInfo(buttonView),
                "view", TimeUtil.getCompntInfo(adView));
    }
}

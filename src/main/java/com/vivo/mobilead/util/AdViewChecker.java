package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.ui.widget.ReportConstants;

/** Reports how an ad card was drawn once it first shows: its source line, button and content. */
public final class AdViewChecker {
    private AdViewChecker() {
    }

    public static void check(Context context, AdModel model, View sourceView, String sourceText, View buttonView,
                             View contentView) {
        ViewReporter.report(context, model, sourceView, sourceText, buttonView, contentView,
                ReportConstants.ViewSource.AD_CARD, 0);
    }
}

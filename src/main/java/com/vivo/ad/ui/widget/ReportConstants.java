package com.vivo.ad.ui.widget;

/** Names that view reports carry. */
public final class ReportConstants {
    private ReportConstants() {
    }

    /** Which kind of ad view a view report is about. */
    public enum ViewSource {
        APP_INFO,
        AD_CARD
    }
}

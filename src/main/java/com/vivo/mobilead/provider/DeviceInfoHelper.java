package com.vivo.mobilead.provider;

import android.content.Context;

/**
 * The device ids that the vendor's id provider gives, through {@link StatsReporter}; null where
 * the provider is not there.
 */
public class DeviceInfoHelper {

    public static String getOaid(Context context) {
        StatsReporter reporter = StatsReporter.getInstanceIfReady(context);
        return reporter == null ? null : reporter.getPrimaryIdValue();
    }

    public static String getVaid(Context context) {
        StatsReporter reporter = StatsReporter.getInstanceIfReady(context);
        return reporter == null ? null : reporter.getSecondaryIdValue();
    }

    public static String getVendorName(Context context) {
        StatsReporter reporter = StatsReporter.getInstanceIfReady(context);
        return reporter == null ? null : reporter.getFourthIdValue();
    }
}

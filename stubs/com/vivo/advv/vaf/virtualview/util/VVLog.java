/* Stand-in for the ad SDK's template renderer (com.vivo.advv): its log, to the platform log. */
package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

public final class VVLog {
    private VVLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

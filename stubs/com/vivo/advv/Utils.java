/* Stand-in for the ad SDK's template renderer (com.vivo.advv): its value helpers. */
package com.vivo.advv;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    /** An attribute value bound to the template's data, written ${...}, rather than a literal. */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}

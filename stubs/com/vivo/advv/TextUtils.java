/* Stand-in for the ad SDK's template renderer (com.vivo.advv, a fork of a view-template engine):
 * its text helper. The renderer is not rebuilt here. */
package com.vivo.advv;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

/*
 * Holds four string keys and a 2500 ms delay. Every method here has an empty body, so
 * showFloatViews returns without showing anything.
 */
package app.core.feature;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

public class FloatViewManager {
    private static final String KEY_EMAIL = StringDecryptor.decodeAndDecrypt(new byte[]{}, 79);
    private static final String KEY_QQ = StringDecoder.decode(new byte[]{13, 92}, 92);
    private static final String KEY_SHOW_PRIVACY = StringDecryptor.decodeAndDecrypt(new byte[]{}, 74);
    private static final String KEY_SHOW_MORE = StringDecryptor.decodeAndDecrypt(new byte[]{}, 87);
    /**
     * Stored as a boxed Long rather than a primitive long.
     */
    private static final Long SHOW_DELAY = 2500L;

    public static void showFloatViews(Activity activity, boolean isLoggedIn) {
    }

    private static void showPrivacyIcon(final Activity activity) {
    }

    private static void showFeedbackFloatIcon(final Activity activity) {
    }

    private static void showMoreGameFloatIcon(final Activity activity) {
    }
}

/*
 * Reports support only when a class with a particular name can be loaded and the device runs API
 * 14 (Ice Cream Sandwich) or later; a missing class gives false.
 */
package ad.sdk.core.util;

import android.os.Build;

import app.crypto.StringDecryptor;

public class SupportChecker {
    public static boolean isSupported() {
        try {
            Class.forName(StringDecryptor.decrypt(new byte[]{}, 188));
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

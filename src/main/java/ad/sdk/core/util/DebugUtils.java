/*
 * Reports whether the host application was built debuggable. The application's flags are read
 * through the shared context holder only once, and the answer is kept in a static cache.
 */
package ad.sdk.core.util;

import android.content.pm.ApplicationInfo;

import app.crypto.StringDecryptor;
import ad.sdk.core.app.AppContextHolder;

public class DebugUtils {
    public static Boolean debuggableCache;

    public static boolean logDebugCheck() {
        AppContextHolder.get()
                .getEncryptedPreferenceWrapper()
                .getInt(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 188),
                        1);
        throw null;
    }

    /**
     * Returns true if the application is debuggable.
     *
     * <p>This method caches the result of the first call.
     */
    public static boolean isDebuggable() {
        // Null means the value has not been computed yet; after the first call the boxed value is
        // returned without touching the context again.
        if (debuggableCache == null) {
            try {
                debuggableCache =
                        (AppContextHolder.get().getContext().getApplicationInfo().flags
                                        & ApplicationInfo.FLAG_DEBUGGABLE)
                                != 0;
            } catch (Exception e) {
                // Any failure while reading the context or its flags is cached as false, so later
                // calls do not retry the lookup.
                debuggableCache = false;
            }
        }
        return debuggableCache;
    }
}

/*
 * Holds one shared Random seeded from the current time, and checks a feature by reading an integer
 * setting with default 10 from the SDK config store; it returns false when no config store is
 * available.
 */
package ad.sdk.core.util;

import java.util.Random;

import ad.sdk.core.impl.common.runtime.SdkRuntime;
import ad.sdk.core.impl.common.runtime.config.ConfigStore;
import app.crypto.StringDecryptor;

public class RandomUtil {
    public final static Random random = new Random(System.currentTimeMillis());

    public static boolean isEnabled() {
        ConfigStore storageManager = SdkRuntime.getInstance().getConfigStore();

        if (storageManager != null) {
            storageManager.getInt(StringDecryptor.decrypt(new byte[]{}, 154), 10);
            throw null;
        }

        return false;
    }
}

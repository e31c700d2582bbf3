/*
 * Holds a process-wide on/off flag, false at class load; isEnabled reads it, and the public field
 * can be set directly.
 */
package ad.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

// 功能开关
public class FeatureSwitch {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    static {
        new AtomicBoolean(false);
    }

    public static boolean isEnabled() { return enabled.get(); }
}

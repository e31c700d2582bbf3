package ad.banner.internal;

import android.support.util._7HytEYV;

import java.util.concurrent.ConcurrentHashMap;

public class OptClickTracker {
    /**
     * Not final, so any class can reassign the tag at run time.
     */
    public static String optClickTag = "OptClickFound";

    public static native void reportClick(String arg1);

    static {
        _7HytEYV.classes2Init0(45);
        // The map is created and discarded right away.
        new ConcurrentHashMap<>();
    }
}

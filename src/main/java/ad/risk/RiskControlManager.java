/*
 * Keeps a public static instance slot and a tag string; both query methods are native, with no
 * Java body.
 */
package ad.risk;

import android.support.util._7HytEYV;

public class RiskControlManager {
    public static RiskControlManager instance;

    public static String TAG = "RiskControlManager";

    static {
        _7HytEYV.classes2Init0(775);
    }

    public native static RiskControlManager ooooO0o0();
    public native boolean OOOOO0oo();

}

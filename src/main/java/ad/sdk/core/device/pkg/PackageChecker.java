/*
 * Reports whether a package is installed by asking the PackageManager for its info: a lookup
 * failure counts as not installed, and a null input as unknown.
 */
package ad.sdk.core.device.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app is installed: 1 yes, 0 no, -1 unknown. */
public class PackageChecker {

    public static final PackageChecker INSTANCE = new PackageChecker();

    public static PackageChecker getInstance() {
        return INSTANCE;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is what yields 0;
     * flags 0 asks for no extra info.
     */
    public int checkInstalled(Context context, String packageName) {
        if (context == null || packageName == null) return -1;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

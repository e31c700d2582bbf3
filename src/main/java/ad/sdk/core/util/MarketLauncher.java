/*
 * Builds an intent whose data URI comes from a configured URL format filled with a package name,
 * targeted in turn at each of several configured packages. A static Config holds the URL format,
 * the target package names and a flag mask. hasFlag and matchesConfigId gate work on that config
 * and call loadConfig when it is still null. findStoreIntent returns the first candidate intent
 * that some activity can resolve; the volatile config field is checked again inside a lock on the
 * class.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import ad.sdk.core.impl.common.runtime.SdkRuntime;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class MarketLauncher {
    public static final String pkgType = StringDecryptor.decrypt(new byte[]{}, 116);
    public static volatile Config config = null;

    public static void loadConfig() {
        synchronized (MarketLauncher.class) {
            if (config == null) {
                SdkRuntime.getInstance().getConfigStore()
                        .getString(StringDecoder.decode(new byte[]{}, 149));
                throw new IllegalMonitorStateException();
            }
        }
    }

    /**
     * True only for a positive id exactly equal to the whole flags value, whereas hasFlag accepts
     * any shared bit.
     */
    public static boolean matchesConfigId(long configId) {
        if (configId <= 0)
            return false;

        if (config == null) {
            loadConfig();
        }

        return config != null && config.flags == configId;
    }

    public static Intent findStoreIntent(Context context, String pkgName, long configId) {
        // Requires a positive configId that shares at least one bit with config.flags.
        if (TextUtils.isEmpty(pkgName) || !hasFlag(configId))
            return null;

        final String[] packages = config.packageNames;
        final String urlFormat = config.urlFormat;
        if (packages != null) {
            for (String pkg : packages) {
                // Empty entries are skipped, and every entry is skipped when the URL format is
                // empty.
                if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(urlFormat)) {
                    continue;
                }

                final String uri = String.format(urlFormat, pkgName);
                final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 106), Uri.parse(uri));
                intent.setPackage(pkg);
                // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                final Intent resolveIntent = resolveIntent(context, intent);
                if (resolveIntent != null) {
                    Logger.logVerbose(StringDecryptor.decrypt(new byte[]{}, 236),
                            StringDecryptor.decrypt(new byte[]{}, 35), pkg, uri);
                    return resolveIntent;
                }
            }
        }

        return null;
    }

    public static boolean hasFlag(long configId) {
        if (configId <= 0)
            return false;

        if (config == null) {
            loadConfig();
        }

        if (config != null) {
            // With flags 15 (binary 1111), configId 8 gives 8 & 15 = 8 and returns true, while
            // configId 16 gives 0 and returns false.
            return (configId & config.flags) > 0;
        }

        return false;
    }

    /**
     * Returns the same intent object when the package manager finds an activity for it under
     * MATCH_DEFAULT_ONLY, otherwise null.
     */
    public static Intent resolveIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
                ? intent : null;
    }

    public static class Config {
        public String urlFormat;
        public String[] packageNames;
        public long flags;
    }

    public static long getDefaultMask() {
        // 15 sets the low four bits: 1, 2, 4 and 8.
        return 15L;
    }

    public static boolean isSpecialFlagSet() {
        // 8 must equal the entire flags value, not just be one of its bits.
        return matchesConfigId(0x8);
    }
}

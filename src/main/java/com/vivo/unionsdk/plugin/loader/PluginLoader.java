/*
 * Verifies, installs, loads and removes a plugin package described by a CacheEntry. Its minVersion
 * field serves as the package file path, and its key hash names a per-plugin directory under the
 * app's files directory. installPlugin validates the entry, extracts native libraries once and
 * saves the valid flag. createClassLoader copies selected manifest meta-data into the client
 * manager's config and builds a class loader over the package. deletePlugin removes both that
 * directory and the package file.
 */
package com.vivo.unionsdk.plugin.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.config2.CacheEntry;
import com.vivo.unionsdk.config2.PluginInfoProvider;
import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

public class PluginLoader {
    public static boolean installPlugin(Context context, CacheEntry cacheEntry) {
        // Validation runs before the valid flag is checked, so an entry already marked installed
        // is still re-checked on every call.
        if (!isPluginValid(cacheEntry)) {
            return false;
        }
        try {
            if (cacheEntry.valid) {
                return true;
            }
            String absolutePath = context.getFilesDir().getAbsolutePath();
            NativeLibExtractor.extractNativeLibs(context, cacheEntry.minVersion,
                    absolutePath + StringDecryptor.decrypt(new byte[]{},
                            23) + cacheEntry.key.hashCode() +
                            StringDecryptor.decrypt(new byte[]{},
                                    174));
            // Set only after extraction returns, then saved so later calls return early; any
            // exception is reported and makes the method return false.
            cacheEntry.valid = true;
            PluginInfoProvider.getInstance(context).save(cacheEntry);
            return true;
        } catch (Exception e) {
            CrashReporter.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, CacheEntry cacheEntry) {
        Bundle metaData = context.getPackageManager().getPackageArchiveInfo(cacheEntry.minVersion, 128).applicationInfo.metaData;
        if (metaData != null) {
            for (String next : metaData.keySet()) {
                // Only non-empty keys with the decoded prefix are copied, with their values read
                // as strings.
                if (!TextUtils.isEmpty(next) && next.startsWith(StringDecryptor.decrypt(
                        new byte[]{}, 243))) {
                    SdkClientManager.getInstance().putConfig(next, metaData.getString(next));
                }
            }
        }
        SdkClientManager.getInstance().putConfig(StringDecoder.decode(new byte[]{}, 76), cacheEntry.minVersion);
        String absolutePath = context.getFilesDir().getAbsolutePath();
        String pluginDir =
                absolutePath + StringDecoder.decode(new byte[]{}, 197) + cacheEntry.key.hashCode();
        String libraryPath = pluginDir + StringDecoder.decode(new byte[]{}, 69);
        String optimizedDirPath = pluginDir + StringDecoder.decode(new byte[]{}, 125);
        new File(optimizedDirPath).mkdirs();
        PluginClassLoader pluginClassLoader = new PluginClassLoader(cacheEntry.minVersion, optimizedDirPath,
                libraryPath, Context.class.getClassLoader());
        // Built with Context's class loader as parent, then given this class's loader through
        // setParentLoader.
        pluginClassLoader.setParentLoader(PluginLoader.class.getClassLoader());
        return pluginClassLoader;
    }

    public static void deletePlugin(Context context, CacheEntry cacheEntry) {
        FileUtils.delete(new File(context.getFilesDir().getAbsolutePath() +
                StringDecryptor.decrypt(new byte[]{}, 221) + cacheEntry.key.hashCode()));
        FileUtils.delete(new File(cacheEntry.minVersion));
    }

    private static boolean isPluginValid(CacheEntry cacheEntry) {
        if (cacheEntry == null) {
            return false;
        }
        File file = new File(cacheEntry.minVersion);
        // Entries whose metaValue is not 1, or whose version is 4771 or lower, are rejected before
        // the file is read.
        if (1 != cacheEntry.metaValue || 4771 >= cacheEntry.version) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 240),
                    StringDecoder.decode(new byte[]{}, 237));
            return false;
        }
        String digest = FileUtils.digest(file, StringDecoder.decode(new byte[]{}, 238));
        // The file digest must equal the string stored in the entry's name field.
        if (!TextUtils.equals(digest, cacheEntry.name)) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 251), StringDecoder.decode(
                    new byte[]{}, 205) +
                    cacheEntry.name + StringDecryptor.decrypt(new byte[]{}, 15) + digest);
            return false;
        }
        String signatureSha256 = Helpers.getSignatureSha256(cacheEntry.minVersion);
        // Accepted only when the package's signature SHA-256 equals one fixed decoded value,
        // checked after the digest.
        if (StringDecoder.decode(new byte[]{}, 42).equals(signatureSha256)) {
            return true;
        }
        LOG.e(StringDecryptor.decrypt(new byte[]{}, 228),
                StringDecryptor.decrypt(new byte[]{}, 119) + signatureSha256);
        return false;
    }
}

/*
 * Copies native libraries for one ABI out of an APK into a directory. The ABI list comes from the
 * host app's own package: ABI names found in its entries are matched against the device's
 * supported ABIs in the device's order, and a fallback is added when nothing matches. The APK at
 * apkPath is then scanned once per ABI in that order, and scanning stops at the first ABI for
 * which extractAbiDir returns true.
 */
package com.vivo.unionsdk.plugin.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
    public static void extractNativeLibs(Context context, String apkPath, String libDirPath) throws IOException {
        File libDir = new File(libDirPath);
        libDir.mkdirs();
        extractAbiLibs(apkPath, libDir, findSupportedAbis(context));
    }

    private static void extractAbiLibs(String apkPath, File libDir, ArrayList<String> abis) throws IOException {
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            Iterator<String> it = abis.iterator();
            while (it.hasNext()) {
                String next = it.next();
                // For a device listing ABIs A then B, A's libraries are copied if the APK has any,
                // and B is tried only when A yields nothing.
                if (extractAbiDir(zipFile, next, libDir)) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 171),
                            StringDecoder.decode(new byte[]{}, 237) + next);
                    return;
                }
            }
        }
    }

    private static ArrayList<String> findSupportedAbis(Context context) throws IOException {
        ArrayList<String> packagedAbis = new ArrayList<String>();
        // Reads the host app's installed package rather than apkPath, so the candidate ABIs are
        // those the host itself ships.
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(StringDecryptor.decrypt(new byte[]{}, 79)) && name.endsWith(
                        StringDecryptor.decrypt(new byte[]{}, 204))) {
                    String[] split = name.split(StringDecoder.decode(new byte[]{}, 77));
                    // Only names that split into exactly three parts count, and the middle part is
                    // taken as the ABI; duplicates are skipped, so each ABI appears once.
                    if (split.length == 3 && !packagedAbis.contains(split[1])) {
                        packagedAbis.add(split[1]);
                    }
                }
            }
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 95),
                StringDecryptor.decrypt(new byte[]{}, 159) + packagedAbis);
        ArrayList<String> deviceAbis = new ArrayList<String>();
        // API 21 and later give the full ordered list, while older releases give a primary ABI and
        // a secondary one that is added only when non-empty.
        if (Build.VERSION.SDK_INT >= 21) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String abi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(abi2)) {
                deviceAbis.add(abi2);
            }
        }
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 147),
                StringDecoder.decode(new byte[]{}, 6) + deviceAbis);
        ArrayList<String> matchedAbis = new ArrayList<String>();
        // Looping over deviceAbis keeps the device's preference order, not the order in which
        // entries appear in the package.
        for (String next : deviceAbis) {
            if (packagedAbis.contains(next)) {
                matchedAbis.add(next);
            }
        }
        if (matchedAbis.isEmpty()) {
            // Ensures at least one ABI is returned, so extractAbiLibs always has a candidate to
            // try.
            matchedAbis.add(StringDecoder.decode(new byte[]{}, 207));
        }
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 9),
                StringDecoder.decode(new byte[]{}, 72) + matchedAbis);
        return matchedAbis;
    }

    private static boolean extractAbiDir(ZipFile zipFile, String abi, File libDir) throws IOException {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 203),
                StringDecryptor.decrypt(new byte[]{}, 223) + abi);
        String prefix = StringDecryptor.decrypt(new byte[]{}, 31) + abi + StringDecoder.decode(new byte[]{}, 65);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        byte[] buffer = null;
        boolean inLibDir = false;
        boolean extracted = false;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            // Only entries whose name starts with 'l' are looked at
            if (name.charAt(0) != 'l') {
                continue;
            }
            if (!inLibDir && !name.startsWith(StringDecryptor.decrypt(new byte[]{}, 92))) {
                continue;
            }
            if (name.endsWith(StringDecryptor.decrypt(new byte[]{}, 24)) && name.startsWith(prefix)) {
                if (buffer == null) {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 24),
                            StringDecoder.decode(new byte[]{}, 115) + abi);
                    buffer = new byte[8192];
                    extracted = true;
                }
                File target = new File(libDir, name.substring(name.lastIndexOf(47) + 1));
                LOG.d(StringDecoder.decode(new byte[]{}, 149),
                        StringDecryptor.decrypt(new byte[]{}, 222) + entry.getName()
                                + StringDecoder.decode(new byte[]{}, 30) + abi);
                FileUtils.copyToFile(zipFile.getInputStream(entry), target, true);
            }
            // Once any entry passes the two filters, this stays true, and later entries skip the
            // directory-prefix check and are judged only by the suffix and the ABI prefix.
            inLibDir = true;
        }
        // If no entry passed the filters, this returns true, so extractAbiLibs stops at this ABI
        // even though nothing was copied.
        if (!inLibDir) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 93),
                    StringDecryptor.decrypt(new byte[]{}, 232));
            return true;
        }
        return extracted;
    }
}

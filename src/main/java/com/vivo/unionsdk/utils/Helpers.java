/*
 * Answers static queries about packages, the process, the device and the window, and also hashes
 * APK signing certificates and parses strings leniently. Package lookups go through packageInfo,
 * which turns a missing package into null; callers then map that to -1 or an empty name.
 * ContextHolder supplies the context where no caller passes one.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;

import com.vivo.unionsdk.ContextHolder;

import dalvik.system.DexClassLoader;

import java.security.MessageDigest;

public class Helpers {
    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for basic package data only.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed app's version code, -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // A missing package gives ""; an installed one returns its versionName as the system gives
        // it.
        return info == null ? "" : info.versionName;
    }

    /** This app's package with its version name and code, as reports and commands carry it. */
    public static String formatPackageVersion(Context context) {
        String pkg = context.getPackageName();
        // For example, a package com.example.game with version 1.2.0 and code 120 gives
        // "com.example.game_1.2.0_120".
        return pkg + "_" + getAppVersionName(context, pkg) + "_" + getAppVersionCode(context, pkg);
    }

    public static String getCurrentProcessNameNew(Context context) {
        // From API 28 the name is read directly; before that, the running processes are scanned
        // for this pid, with the package name as a fallback when none matches.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** True when the SDK's own classes were loaded from a plugin APK rather than from the app. */
    public static boolean isDynamicEnv() {
        // An app installed the normal way loads through a PathClassLoader, so this is true only
        // when a DexClassLoader loaded this class.
        return Helpers.class.getClassLoader() instanceof DexClassLoader;
    }

    /** True for an app that the user installed (not part of the system image). */
    public static boolean isThirdApp() {
        Context context = ContextHolder.getContext();
        if (context == null) {
            // Without a context, the app is treated as user-installed.
            return true;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static boolean isVivoMobile() {
        // Either the brand or the manufacturer matching, case-insensitively, is enough.
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void openByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A missing browser, or any other start failure, is logged and swallowed.
            LOG.e("Helpers", "no browser for " + url, e);
        }
    }

    public static void killCurrentProcess() {
        // Ends this process at once, with no further lifecycle callbacks.
        Process.killProcess(Process.myPid());
    }

    /** The SHA-256 of the APK's first signing certificate in upper-case hex, or null when it can't be read. */
    public static String getSignatureSha256(String apkPath) {
        Context context = ContextHolder.getContext();
        PackageInfo info = context == null ? null
                : context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Upper-case hex, so the result is 64 characters long.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean stringToBoolean(String value, boolean defaultValue) {
        // parseBoolean ignores case and treats anything else as false: " TRUE " gives true and
        // "yes" gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static int stringToInt(String value, int defaultValue) {
        try {
            // Null, blank or non-integer input such as "4.2" falls back to the default; " 42 "
            // gives 42.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}

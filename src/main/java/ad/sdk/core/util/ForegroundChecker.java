/*
 * Decides whether the app's process is in the foreground through a chain of fallbacks. Below API
 * 21 it first asks ActivityManager for the top running task. Next it runs one of two probes that
 * parse a per-process text file read with readFile, picked by whether a certain file exists. Last,
 * it scans the running app processes for a foreground entry with the app's package name. The
 * earlier probes signal that they cannot answer by throwing, and isAppForeground catches that and
 * moves on; all methods are static and share no state.
 */
package ad.sdk.core.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import ad.sdk.core.impl.common.runtime.SdkRuntime;
import ad.sdk.core.impl.common.text.TextEncoding;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * This class contains methods for determining whether the current application is in the foreground.
 * It uses different approaches to check the foreground state based on the Android version.
 */
public class ForegroundChecker {
    static {
        // Reads an integer setting with default 1 from the SDK config store when the class is
        // first loaded; the returned value is not kept.
        SdkRuntime.getInstance().getConfigStore()
                .getInt(StringDecryptor.decrypt(new byte[]{}, 138), 1);
    }

    /**
     * Checks if the current application is in the foreground.
     *
     * @param context The application context.
     * @return true if the application is in the foreground, false otherwise.
     */
    public static boolean isAppForeground(Context context) {
        // getRunningTasks is only consulted below API 21; a SecurityException or any other
        // exception is logged and control falls through to the file-based checks instead of
        // returning.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                return isTopActivity(context);
            } catch (SecurityException ignored) {
                Logger.logFormatted(StringDecryptor.decrypt(new byte[]{}, 113));
            } catch (Exception ex) {
                Logger.logError(ex.getMessage(), ex);
            }
        }

        // The process's own id is substituted into the path formats used by both file probes.
        final int pid = Process.myPid();

        File file = new File(StringDecryptor.decrypt(new byte[]{}, 83));
        // The existence of this file picks which of the two file probes runs; an IOException from
        // either is logged and control drops to the ActivityManager process scan.
        if (file.exists()) {
            try {
                return isNotBlocked(pid);
            } catch (IOException ignored) {
                Logger.logFormatted(StringDecoder.decode(new byte[]{}, 204));
            }
        } else {
            try {
                return checkPidStatus(pid);
            } catch (IOException ignored) {
                Logger.logFormatted(StringDecoder.decode(new byte[]{}, 115));
            }
        }

        // Reached only when the earlier probes failed or were skipped.
        return isRunningInForeground(context);
    }

    /**
     * Reads a whole text file as UTF-8 and returns its lines joined by a separator, with no
     * trailing separator; an empty file yields an empty string and I/O failures propagate to the
     * caller.
     */
    public static String readFile(String filePath) throws IOException {
        FileInputStream fileInputStream = null;
        BufferedReader reader = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            reader = new BufferedReader(new InputStreamReader(fileInputStream, TextEncoding.UTF_8));

            final StringBuilder contents = new StringBuilder();
            // The separator starts empty and is switched on only after the first line, so lines a,
            // b, c become a+sep+b+sep+c.
            for (String line = reader.readLine(), lineSeparator = ""; line != null;
                 line = reader.readLine(), lineSeparator = StringDecryptor.decrypt(new byte[]{}, 139)) {
                contents.append(lineSeparator).append(line);
            }

            return contents.toString();
        } finally {
            // Closing the reader also closes the InputStreamReader and FileInputStream it wraps.
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Reads the process file for pid, splits it on a delimiter and reports foreground only when
     * the field at index 40 parses to 0.
     */
    public static boolean checkPidStatus(int pid) throws IOException {
        final String contents = readFile(String.format(StringDecoder.decode(new byte[]{}, 157), pid));

        Logger.logVerbose(
                StringDecryptor.decrypt(new byte[]{}, 20),
                StringDecoder.decode(new byte[]{}, 31),
                contents);

        // Empty content becomes an IOException so isAppForeground falls back to the process scan.
        if (TextUtils.isEmpty(contents))
            throw new IOException(StringDecoder.decode(new byte[]{}, 181));

        final String[] contentsParts = contents.split(StringDecryptor.decrypt(new byte[]{}, 22));
        // Fewer than 41 fields means index 40 does not exist, which is also reported as an
        // IOException; a non-numeric field throws NumberFormatException instead.
        if (contentsParts == null || contentsParts.length <= 40)
            throw new IOException(StringDecoder.decode(new byte[]{}, 71));

        final int state_index_in_stat = 40;

        return Integer.parseInt(contentsParts[state_index_in_stat]) == 0;
    }

    /**
     * Asks the system service for at most one running task and compares the package of its top
     * activity with the caller's package; a null top activity gives false.
     */
    public static boolean isTopActivity(
            Context context)
            throws IllegalStateException {
        // A null context or an empty task list is signalled with IllegalStateException, which
        // isAppForeground catches through its generic Exception handler and logs.
        if (context == null)
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 131));

        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 226));

        final String packageName = context.getPackageName();

        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty())
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 152));

        final ComponentName topActivity = tasks.get(0).topActivity;
        if (topActivity != null) return packageName.equals(topActivity.getPackageName());

        return false;
    }

    /**
     * Returns true only when some running process has IMPORTANCE_FOREGROUND and a process name
     * equal to the package name, so the app's processes with other names are not counted; a null
     * context or a null or empty process list gives false.
     */
    public static boolean isRunningInForeground(
            Context context) {
        if (context != null) {
            final ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 13));
            final List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();

            if (appProcesses != null && !appProcesses.isEmpty()) {
                final String packageName = context.getPackageName();

                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            packageName.equals(appProcess.processName))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads a second per-process file and returns true only when its content contains neither of
     * two marker strings; empty content throws IOException so the caller falls through to the
     * process scan.
     */
    public static boolean isNotBlocked(int pid) throws IOException {
        final String contents = readFile(String.format(StringDecoder.decode(new byte[]{}, 109), pid));

        Logger.logVerbose(
                StringDecryptor.decrypt(new byte[]{}, 8),
                StringDecoder.decode(new byte[]{}, 212),
                contents);

        if (TextUtils.isEmpty(contents))
            throw new IOException(StringDecryptor.decrypt(new byte[]{}, 93));

        return !contents.contains(StringDecoder.decode(new byte[]{}, 139)) &&
                !contents.contains(StringDecoder.decode(new byte[]{}, 67));
    }
}

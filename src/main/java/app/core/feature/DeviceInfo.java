/*
 * Reads the app's version code and the device's screen size in pixels, picking platform APIs by
 * SDK level. getPhysicalScreenSize uses the current window metrics on API 30 and up and the
 * default display's real size on API 21 to 29, logging the result. It falls back to the resource
 * display metrics when a dimension is still -1. The helpers return 0 by 0 when no window manager
 * is available, and that passes through unchanged because only -1 triggers the fallback.
 */
package app.core.feature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.nativebridge.storage.Logger;

public class DeviceInfo {

    private static final String TAG = null;

    public static long getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        long appVersionCode = 0;
        try {
            Context appContext = context.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older releases only expose the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException name) {
            Log.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 167), StringDecoder.decodeAndDecrypt(new byte[]{}, 75) + name.getMessage());
            // The failure is logged and 0 is returned.
            return appVersionCode;
        }
        return appVersionCode;
    }

    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        // -1 marks a size not yet read; below API 21 neither branch runs, so both stay -1 and the
        // fallback applies.
        int width = -1;
        int height = -1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30 and above (Android 11+)
            Size realScreenSize = getPhysicalScreenSize30(context);
            width = realScreenSize.getWidth();
            height = realScreenSize.getHeight();
            Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), StringDecryptor.decodeAndDecrypt(new byte[]{}, 85) + realScreenSize.getWidth() + StringDecoder.decodeAndDecrypt(new byte[]{}, 189) + realScreenSize.getHeight());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21 and above (Android 5.0+)
            Size realScreenSize = getPhysicalScreenSize29(context);
            width = realScreenSize.getWidth();
            height = realScreenSize.getHeight();
            Logger.log(StringDecoder.decodeAndDecrypt(new byte[]{}, 186), StringDecoder.decodeAndDecrypt(new byte[]{}, 233) + realScreenSize.getWidth() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 164) + realScreenSize.getHeight());
        }


        if (width == -1 || height == -1) { // Fallback logic for unsupported APIs
            // Reached on API 20 and lower, or if a helper reported -1 for a dimension.
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }

        return new Pair<>(width, height);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 127));
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize reports the full display size without subtracting window decorations.
            display.getRealSize(point);
            return new Size(point.x, point.y);
        }
        return new Size(0, 0);
    }


    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) { // API 30+ (Android 11+)
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96));
        if (windowManager != null) {
            // The bounds belong to the window tied to this context, measured in pixels.
            android.view.WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            return new Size(bounds.width(), bounds.height());
        }
        return new Size(0, 0);
    }

    public static boolean isLowerThenAndroid7() {
        // True for every SDK level up to and including N_MR1 (25), so Android 7.0 and 7.1 also
        // return true.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }
}

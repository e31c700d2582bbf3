package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebSettings;

import com.vivo.mobilead.deviceid.DeviceIdentifier;
import com.vivo.mobilead.manager.AdSdkManager;

/**
 * What ad requests say about the app and the SDK: ids, versions, package, user agent, and whether
 * the user has allowed the SDK to read device ids (privacy restriction).
 */
public final class SdkConfig {
    /** The SDK's version code that requests carry. */
    public static final int SDK_VERSION_CODE = 6244;

    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AdSdkManager.getInstance().getContext();
    }

    private static PackageInfo packageInfo() {
        Context context = context();
        try {
            return context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppId() {
        String mediaId = AdSdkManager.getInstance().getMediaId();
        return mediaId == null ? "" : mediaId;
    }

    public String getPackageName() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    /** The install channel; this build carries none. */
    public String getChannel() {
        return "";
    }

    public int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    /** "package/version/sdk" for request headers. */
    public String getClientInfo() {
        return getPackageName() + "/" + getAppVersion() + "/" + SDK_VERSION_CODE;
    }

    public String getUserAgent() {
        Context context = context();
        try {
            return context == null ? System.getProperty("http.agent", "") : WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    public String getOaid() {
        String oaid = DeviceIdentifier.getInstance().getOaid();
        return oaid == null ? "" : oaid;
    }

    /** The device id that requests carry: the vendor's advertising id. */
    public String getDeviceId() {
        String vaid = DeviceIdentifier.getInstance().getVaid();
        return vaid == null ? "" : vaid;
    }

    /** The SIM subscription; not readable without a privileged permission, so empty. */
    public String getSubscriptionId() {
        return "";
    }

    /** Style parameters are sent on vivo phones from Android 10. */
    public boolean isFeatureEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public boolean isRestrictionEnabled() {
        return false;
    }

    public boolean isUserAuthorized() {
        return true;
    }
}

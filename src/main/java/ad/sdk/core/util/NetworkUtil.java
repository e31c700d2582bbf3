/*
 * Answers connectivity questions through the app context's ConnectivityManager: whether a network
 * is connected, and which kind is active. getNetworkType does live detection before API 24 and
 * returns a volatile cached value otherwise. detectNetworkType handles Wi-Fi and passes mobile
 * connections to detectMobileType, which maps the radio subtype to 2G, 3G or 4G. Failures in
 * system calls are swallowed and become false or UNKNOWN.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import yaq.gdtadv;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import ad.sdk.core.base.internal.env.AppContextHolder;
import ad.sdk.core.base.internal.env.NetworkModel;

public class NetworkUtil {
    /**
     * Computed once at class load; API 24 is Android 7.0.
     */
    public static final boolean isPreNougat = Build.VERSION.SDK_INT < 24;
    public static volatile String domainPattern = "";
    public static volatile String urlPattern = "";
    /**
     * Starts as null, so on API 24 and later getNetworkType can return null rather than UNKNOWN
     * until it is set.
     */
    public static volatile NetworkModel.NetworkType cachedNetworkType = null;

    static {
        Pattern.compile(urlPattern, 2);
        Pattern.compile(domainPattern, 2);
        AppContextHolder.getInstance().getPreferences().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226), 0);
        // Class initialization always ends by throwing
        if (true) {
            throw null;
        }
    }

    /**
     * Needs both isConnected and state CONNECTED. Any Throwable, such as a SecurityException from
     * getActiveNetworkInfo, leaves the result false.
     */
    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.getInstance().getContext();
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 150));
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()
                        && info.getState() == NetworkInfo.State.CONNECTED) {
                    connected = true;
                }
            }
        } catch (Throwable th) {
        }
        return connected;
    }

    public static NetworkModel.NetworkType getNetworkType() {
        if (isPreNougat) {
            return detectNetworkType();
        }
        return cachedNetworkType;
    }

    /**
     * A null ConnectivityManager or NetworkInfo lookup failure lands in the catch and gives
     * UNKNOWN.
     */
    public static NetworkModel.NetworkType detectNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getInstance().getContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, 149));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return NetworkModel.NetworkType.UNKNOWN;
            }
            int type = info.getType();
            // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI; any other type,
            // such as ethernet, falls through to UNKNOWN.
            if (type == 0) {
                return detectMobileType(cm);
            }
            if (type == 1) {
                return NetworkModel.NetworkType.WIFI;
            }
        } catch (Exception e) {
        }
        return NetworkModel.NetworkType.UNKNOWN;
    }

    /**
     * Reads the active network again rather than reusing the caller's NetworkInfo, then maps
     * TelephonyManager subtype constants to a generation.
     */
    public static NetworkModel.NetworkType detectMobileType(ConnectivityManager cm) {
        NetworkModel.NetworkConfig config = AppContextHolder.getInstance().getNetworkConfig();
        if (config != null) {
            config.apply();
            throw null;
        }
        // Stays 0 when there is no active network or the read throws, and 0 reaches the default
        // branch, so the result is UNKNOWN.
        int subtype = 0;
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                subtype = info.getSubtype();
            }
        } catch (Throwable th) {
        }
        switch (subtype) {
            case 1:
            case 2:
            case 16:
                return NetworkModel.NetworkType.NET_2G;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 17:
                return NetworkModel.NetworkType.NET_3G;
            // For example, subtype 13 (LTE) gives NET_4G, and 20 (NR) is also grouped under
            // NET_4G.
            case 13:
            case 15:
            case 18:
            case 19:
            case 20:
                return NetworkModel.NetworkType.NET_4G;
            default:
                return NetworkModel.NetworkType.UNKNOWN;
        }
    }

    public static HttpURLConnection bindConnection(HttpURLConnection javaFile) throws IOException {
        // Passes a null target network, so the caller does not pick one.
        return bindConnectionToNetwork(javaFile, null);
    }

    /**
     * A null connection returns null without reading any preference.
     */
    public static HttpURLConnection bindConnectionToNetwork(HttpURLConnection connection, Network targetNetwork) throws IOException {
        if (connection != null) {
            AppContextHolder.getInstance().getPreferences().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), 3);
            throw null;
        }
        return null;
    }

    /**
     * Only 301, 302 and 303 count; 307 and 308 return false.
     */
    public static boolean isRedirectCode(int responseCode) {
        return responseCode == 302 || responseCode == 301 || responseCode == 303;
    }

    /**
     * Delegates to gdtadv with the fixed id 437 and casts the result to a Pair; a non-Pair result
     * would throw ClassCastException here.
     */
    public static Pair<HttpURLConnection, Boolean> getConnectionResult(HttpURLConnection connection, URL url) {
        return (Pair) gdtadv.getobjresult(437, 1, connection, url);
    }

    public static void applyConnection(HttpURLConnection connection, URL url) {
        // Same delegation with id 435, through the void variant, so no result comes back.
        gdtadv.getVresult(435, 1, connection, url);
    }
}

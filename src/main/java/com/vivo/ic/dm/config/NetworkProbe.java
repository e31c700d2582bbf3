/*
 * Checks whether the current network can actually reach a probe URL and caches the verdict against
 * a network identity (the Wi-Fi SSID, or the SIM operator digits otherwise). Two lazily created
 * instances differ only in the type id they pass to the connection factory and to the usability
 * test, and type 2 skips the active-network check. startCheck marks the instance as checking and
 * runs the probe either inline or on a background thread; the probe then writes the state and
 * identity under stateLock and wakes any waiters. checkAvailability reuses a cached AVAILABLE
 * result for an unchanged identity, otherwise it starts a check and waits up to five seconds. The
 * probe reads the response body, follows redirects by throwing RedirectException, and loops until
 * one response is evaluated.
 */
package com.vivo.ic.dm.config;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 *
 * 网络连通性检测工具
 */
public class NetworkProbe {

    /**
     * Set to 1 by getInstance and 2 by getSecondaryInstance; startCheck passes it as the type to
     * isNetworkUsable and from there as netType to ConnectionFactory.
     */
    private int instanceId;//对应NetworkProbe的type

    private static NetworkProbe sInstance;
    private static NetworkProbe sSecondaryInstance;

    /**
     * IDLE holds only until the first startCheck; startCheck sets CHECKING and the probe runnable
     * ends it with UNAVAILABLE or AVAILABLE.
     */
    private static final int STATE_IDLE = 0x00; // 空闲
    private static final int STATE_CHECKING = 0x01; // 检测中
    private static final int STATE_UNAVAILABLE = 0x02; // 网络不可用
    private static final int STATE_AVAILABLE = 0x03; // 网络可用

    /**
     * Monitor shared by the runnable's notifyAll and the bounded wait in checkAvailability.
     */
    private final Object stateLock = new Object();
    /**
     * Null means not yet resolved, so isNetworkUsable builds it from config; an empty string means
     * there is no URL, and every later usability check returns false without consulting config
     * again.
     */
    public String checkUrl = null; // 测试连通性URL

    /**
     * Volatile because it is read outside the lock in initIfNeeded, startCheck and the final
     * return of checkAvailability, while it is written by the probe thread.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Identity captured when the last probe finished; checkAvailability compares it with the
     * current identity to decide whether the cached state still applies.
     */
    private String lastSsid = null;

    /**
     * Used for both the connect timeout and the read timeout of every probe connection.
     */
    private static final int TIMEOUT_MS = 6000; // 连接超时
    /**
     * probeNetwork stops after this many SocketTimeoutExceptions reach its loop, returning the
     * last result, which is false.
     */
    private static final int MAX_ATTEMPTS = 3; // 最多尝试连接次数
    /**
     * handleRedirect stops following once redirectCount reaches 7; the response that hit the limit
     * then counts as a failure.
     */
    public static final int MAX_REDIRECTS = 7; // 探测时允许最大的重定向次数
    /**
     * getCarrierCode looks at no more than the first six characters of the operator string.
     */
    private static final int MAX_OPERATOR_DIGITS = 6; // 最多假定6位数字为运营商代码


    public static final int TYPE_MOBILE = 0;

    public static final String PROBE_TAG = StringDecoder.decode(new byte[]{}, 120);
    private static final String PROBE_HOST_KEY = StringDecoder.decode(new byte[]{}, 165);
    private static final String PROBE_PARAM = StringDecoder.decode(new byte[]{}, 15);

    /**
     * 连通性校验成功匹配表达式
     */
    private static final String[] SUCCESS_PATTERNS = {
    };

    /**
     * 检查连接性时，进行origin及重定向的信息同步
     * */
    public static class RedirectState {
        /**
         * Incremented once for each redirect that is actually followed.
         */
        public int redirectCount;
        /**
         * Stays at the starting checkUrl; relative Location headers are resolved against this
         * value, not against currentUrl.
         */
        public String originalUrl;
        /**
         * URL that the next openConnection in probeNetwork will open.
         */
        public String currentUrl;
    }

    /**
     * 检查连接性时，进行重定向抛出的异常类
     * */
    public static class RedirectException extends Throwable {
    }

    /**
     * checkUrl gets a built-in value only when the system property read here differs from the
     * fixed comparison value; otherwise it stays null and is built lazily in isNetworkUsable.
     */
    private NetworkProbe(int type) {
        this.instanceId = type;
        String str = StringDecryptor.decodeAndDecrypt(new byte[]{}, 98);
        String str1 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 7);
        if (!getSystemProperty(str, str1).equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100))) {
            checkUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 141);
        }
    }

    // 以下静态方法供内部Runnable访问实例状态
    public static int getInstanceId(NetworkProbe probe) {
        return probe.instanceId;
    }

    public static Object getLock(NetworkProbe probe) {
        return probe.stateLock;
    }

    public static int getState(NetworkProbe probe) {
        return probe.state;
    }

    public static String getLastSsid(NetworkProbe probe) {
        return probe.lastSsid;
    }

    /**
     * 若还没检测过网络，进行探测
     */
    public void initIfNeeded(Context context) {
        // Only a never-checked instance probes here; after the first check this does nothing, even
        // if the network has changed.
        if (state == STATE_IDLE) {
            startCheck(context);
        }
    }

    /**
     * Returns false without probing until DownloadManager is initialised. The cached state is used
     * only when lastSsid is non-null, matches the current identity and is AVAILABLE, so an
     * UNAVAILABLE result is always probed again.
     */
    public boolean checkAvailability(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String currentSsid = getNetworkIdentity(context);
        if (lastSsid == null || !lastSsid.equals(currentSsid) || state != STATE_AVAILABLE) {
            // Off the main looper this runs the probe synchronously, so the state is already final
            // here; on the main looper the probe is posted, and if a check is already running the
            // call returns at once, so in both of those cases the wait below covers it.
            startCheck(context); // 网络重新探测
            synchronized (stateLock) {
                // Re-testing under the lock avoids waiting when the runnable already finished and
                // notified before this thread took the lock; after a five-second timeout or an
                // interrupt the state may still be CHECKING, and the method returns false.
                if (state != STATE_UNAVAILABLE && state != STATE_AVAILABLE) {
                    try {
                        stateLock.wait(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return state == STATE_AVAILABLE;
    }

    public static boolean isNetworkUsableFor(NetworkProbe probe, Context context, int type) {
        return probe.isNetworkUsable(context, type);
    }

    /**
     * Created once under the class lock with type 1, which is the Wi-Fi-only variant of
     * isNetworkUsable.
     */
    public static NetworkProbe getInstance() {
        if (sInstance == null) {
            synchronized (NetworkProbe.class) {
                if (sInstance == null) {
                    sInstance = new NetworkProbe(1);
                }
            }
        }
        return sInstance;
    }

    /**
     * Same lazy creation with type 2, whose usability check probes without looking at the active
     * network.
     */
    public static NetworkProbe getSecondaryInstance() {
        if (sSecondaryInstance == null) {
            synchronized (NetworkProbe.class) {
                if (sSecondaryInstance == null) {
                    sSecondaryInstance = new NetworkProbe(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    /**
     * 获取运营商编码
     */
    private String getCarrierCode(Context context) {
        // Returns null for a null context or any exception, "0" when there is no TelephonyManager
        // or the operator string is shorter than five characters, and otherwise the first run of
        // digits.
        if (context == null) {
            return null;
        }
        try{
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{ 43, 53, 80, 56, 107, 118, 99, 61, 10 }, 139));
            if (telephonyManager == null) {
                return String.valueOf(0);
            }
            String operatorCode = telephonyManager.getSimOperator();

            if (operatorCode != null && operatorCode.length() >= 5) {
                StringBuilder sb = new StringBuilder();
                try {
                    // Example: "46011-9" is cut to "46011-" and yields "46011"; "ab1234" skips the
                    // leading letters and yields "1234".
                    int length = operatorCode.length() > MAX_OPERATOR_DIGITS ? MAX_OPERATOR_DIGITS : operatorCode.length();
                    for (int i = 0; i < length; i++) {
                        char c = operatorCode.charAt(i);
                        if (!Character.isDigit(c)) {
                            // A non-digit ends the code once digits have been collected;
                            // non-digits before the first digit are skipped.
                            if (sb.length() > 0) {
                                break;
                            }
                            continue;
                        }
                        sb.append(operatorCode.charAt(i));
                    }
                    return sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(0);
                }
            }
            return String.valueOf(0);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回Wifi ssid
     */
    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196));

            if (connectivityManager == null) {
                return null;
            }
            // The SSID is returned only when the active network is Wi-Fi; every other case,
            // including exceptions, yields null, so getNetworkIdentity falls back to the carrier
            // code.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            //检测Wifi连接状态
            if (networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType()){
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66));
                if (wifiManager == null) {
                    return null;
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return null;
                }
                return wifiInfo.getSSID();
            }else{
                return null;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Setters return the value they store; the probe runnable uses them to update the instance
     * from its anonymous class.
     */
    public static int setState(NetworkProbe probe, int state) {
        probe.state = state;
        return state;
    }

    public static String setLastSsid(NetworkProbe probe, String ssid) {
        probe.lastSsid = ssid;
        return ssid;
    }

    public static String resolveNetworkIdentity(NetworkProbe probe, Context context) {
        return probe.getNetworkIdentity(context);
    }

    /**
     * 返回网络接入点信息，包括
     * Wifi: ssid
     * NET: 运营商代码
     */
    private String getNetworkIdentity(Context context) {
        String ssid = getWifiSsid(context);
        // A null or empty SSID selects the carrier code, so on mobile the identity looks like
        // "46001" and can also be "0" or null.
        if(TextUtils.isEmpty(ssid)){
            return getCarrierCode(context);
        }
        return ssid;
    }

    /**
     * 网络可用性检测
     */
    private boolean isNetworkUsable(Context context, int type) {
        // Built once from a config value placed between a fixed prefix and suffix; a missing
        // config value stores an empty string, which is never rebuilt.
        if (checkUrl == null) {
            final String originType = ConfigManager.getInstance().getConfig(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 4), null);
            if (originType == null) {
                checkUrl = "";
            } else {
                checkUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 55) +
                        originType + StringDecryptor.decodeAndDecrypt(new byte[]{}, 100);
            }
        }
        if (TextUtils.isEmpty(checkUrl)) {
            return false;
        }
        // Type 2 probes whatever the active network is; any other type needs a connected Wi-Fi
        // network and returns false on mobile or with no active network.
        if (type == 2) {
            return probeNetwork(type);
        }
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, 35));

        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        if (netInfo != null) {
            // TYPE_MOBILE is 0, the same value as ConnectivityManager.TYPE_MOBILE.
            if (netInfo.getType() == TYPE_MOBILE) {
                return false;
            }
        }
        if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED
                && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return probeNetwork(type);
        }
        return false;
    }


    /**
     * Calls a static one-argument getter through reflection; any Throwable, a null result or an
     * empty result all give back defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 157));
            Method get = c.getMethod(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), String.class);
            value = (String) (get.invoke(null, key));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    /**
     * 顺次访问目标Host，模拟HTTP操作；若探测超时，尝试进行重试，遇到重定向则访问新地址
     * @param netType 实例类型
     */
    private boolean probeNetwork(int netType) {
        // Each pass opens currentUrl and evaluates it. A RedirectException retries with the new
        // URL, and handleRedirect caps those at MAX_REDIRECTS; a timeout retries up to
        // MAX_ATTEMPTS; any other exception breaks out with false; the loop never runs more than
        // 10 times. Example: two redirects and then a matching body give count 2 and result true
        // from the third connection.
        RedirectState redirectState = new RedirectState();
        redirectState.currentUrl = redirectState.originalUrl = checkUrl;
        int count = 0;
        boolean result = false;

        boolean loop = true;
        HttpURLConnection conn = null;
        while (loop && count < 10) {
            try {
                conn = openConnection(redirectState.currentUrl, netType);
                if (conn == null) {
                    return false;
                }
                result = checkResponseBody(redirectState, conn);
                loop = false;
            } catch (RedirectException e) {
                VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12),
                        StringDecoder.decode(new byte[]{}, 14) + count);
                count++;
            } catch (SocketTimeoutException e) {
                VLog.i(StringDecoder.decode(new byte[]{}, 115),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 23) + count);
                count++;
                if (count >= MAX_ATTEMPTS)
                    loop = false;
            } catch (Exception e) {
                VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16),
                        StringDecoder.decode(new byte[]{}, 190) + e);
                e.printStackTrace();
                break;
            } finally {
                // Disconnects the connection of every pass, including passes that end in a
                // redirect; conn is reassigned on the next pass.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        VLog.i(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 7) + result +
                StringDecoder.decode(new byte[]{}, 40) + instanceId);
        return result;
    }

    /**
     * Returns null when the factory supplies no connection, which probeNetwork treats as failure;
     * a malformed URL throws here and ends the probe loop through its generic catch.
     */
    private HttpURLConnection openConnection(String htmlUrl, int netType) throws IOException {
        URL url = new URL(htmlUrl);
        HttpURLConnection conn = (HttpURLConnection) ConnectionFactory.getInstance().createConnection(url, null, netType);
        if (conn == null) {
            return null;
        }
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 24),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 28));
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 239),
                StringDecoder.decode(new byte[]{}, 222));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }

    /**
     * 分析并检查Http返回体
     * @param state 重定向信息记录
     */
    private boolean checkResponseBody(RedirectState state, HttpURLConnection conn) throws RedirectException {
        InputStream in = null;
        BufferedReader reader = null;
        try {
            int responseCode = conn.getResponseCode();
            VLog.d(StringDecoder.decode(new byte[]{}, 37),
                    StringDecoder.decode(new byte[]{}, 249) + responseCode);
            // 200 and 204 are both read; an empty body, as 204 normally has, gives false.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{}, 94)));

                StringBuilder lines = new StringBuilder();
                String line = null;
                // readLine drops the line breaks, so the patterns are matched against all lines
                // joined together.
                while ((line = reader.readLine()) != null) {
                    lines.append(line);
                }
                String response = lines.toString();
                VLog.d(StringDecoder.decode(new byte[]{}, 203),
                        StringDecoder.decode(new byte[]{}, 74) + response);
                if (TextUtils.isEmpty(response)) {
                    return false;
                }
                boolean success = false;
                for (String pattern : SUCCESS_PATTERNS) {
                    Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(response);
                    if (m.find()) {
                        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25),
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 198) + m.group());
                        success = true;
                        break;
                    }
                }
                return success;
            } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                    || responseCode == 307) {
                // handleRedirect throws when it can follow the redirect; if it returns normally,
                // the redirect cannot be followed and counts as a failure.
                handleRedirect(state, conn, responseCode);
                return false;
            } else {
                return false;
            }
        } catch (SSLPeerUnverifiedException e) {
            VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 80) + e);
            // A peer-verification failure during the TLS handshake is reported as the network
            // being reachable.
            return true;
        } catch (IOException e) {
            // A timeout raised by getResponseCode is an IOException and is reported here as false.
            VLog.i(StringDecoder.decode(new byte[]{}, 121),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 153) + e);
            e.printStackTrace();
            return false;
        } finally {
            // The stream and the reader are closed separately, each with its own guard, so a
            // failure closing one still lets the other be closed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleRedirect(RedirectState state, HttpURLConnection conn, int responseCode) throws RedirectException {
        VLog.i(StringDecoder.decode(new byte[]{}, 91),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 38) + responseCode);
        // Returning instead of throwing makes checkResponseBody return false for this response;
        // the same happens for a missing or unparsable Location.
        if (state.redirectCount >= MAX_REDIRECTS) {
            return ;
        }
        String location = conn.getHeaderField(StringDecoder.decode(new byte[]{}, 136));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        VLog.d(StringDecoder.decode(new byte[]{}, 91),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 202) + location);
        try {
            // Example: with an original path of /a/b, a Location of "c" resolves to /a/c on the
            // same host, and "/c" resolves to /c.
            location = new URI(state.originalUrl).resolve(new URI(location)).toString();
        } catch (URISyntaxException e) {
            VLog.d(StringDecoder.decode(new byte[]{}, 74),
                    StringDecoder.decode(new byte[]{}, 124) + location +
                            StringDecoder.decode(new byte[]{}, 201) + state.originalUrl);
            return;
        }
        state.redirectCount++;
        state.currentUrl = location;
        // The throw unwinds checkResponseBody, whose finally closes the streams, and probeNetwork
        // then reopens at the updated currentUrl.
        throw new RedirectException();
    }

    /**
     * 开启网络连通性检测
     * 在主线程调用时交给后台线程执行，否则在当前线程执行
     */
    public void startCheck(final Context context) {
        // Without an initialised DownloadManager the state is left unchanged and no probe runs.
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // A second call while a probe is running just logs and returns; callers such as
        // checkAvailability then wait on the lock for that probe.
        if (state == STATE_CHECKING) {
            VLog.i(StringDecoder.decode(new byte[]{}, 49),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 148) + instanceId);
            return;
        }
        // Set before posting or running, so concurrent calls see CHECKING from this point on.
        state = STATE_CHECKING;
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // The network probe runs outside the lock, so a waiter blocks only for the short
                // state update below and not for the I/O.
                boolean available = isNetworkUsableFor(NetworkProbe.this, context, getInstanceId(NetworkProbe.this));
                synchronized (getLock(NetworkProbe.this)) {
                    setState(NetworkProbe.this, available ? STATE_AVAILABLE : STATE_UNAVAILABLE);
                    // The identity is read again after the probe, so it reflects the network at
                    // completion and matches what checkAvailability compares next time.
                    setLastSsid(NetworkProbe.this, resolveNetworkIdentity(NetworkProbe.this, context));
                    VLog.i(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 209) + getLastSsid(NetworkProbe.this) +
                            StringDecoder.decode(new byte[]{}, 107) + getState(NetworkProbe.this));
                    getLock(NetworkProbe.this).notifyAll();
                }
            }
        };

        // On the main looper the probe is posted to ThreadManager, keeping network I/O off that
        // thread; on any other thread it runs inline, and the caller returns with the final state.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(r, StringDecryptor.decodeAndDecrypt(new byte[]{}, 234));
        } else {
            r.run();
        }
    }

}

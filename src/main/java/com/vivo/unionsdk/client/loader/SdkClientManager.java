/*
 * Keeps one process-wide manager that loads the SDK client, gives callers a dynamic proxy of
 * ISdkClient, and finishes startup when the loader calls back. init records config and app type,
 * registers crash and activity tracking, builds the proxy, may install a hostname verifier, then
 * starts ClientLoader with a ClientLoadCallback. Calls on the proxy that are not dropped become
 * ReflectTask objects in the shared SdkInitQueue. onClientReady stores the loaded clients and
 * hands that queue's init, with the collected config map, to ThreadUtils.runOnUiThread. The static
 * accessors let the inner callback and other classes read or set the manager's private fields.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.check.StartupChecker;
import com.vivo.unionsdk.init.task.ReflectTask;
import com.vivo.unionsdk.init.task.SdkInitQueue;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.hostname.CertificateHostnameVerifier;
import com.vivo.unionsdk.login.ReportManager;
import com.vivo.unionsdk.activity.ActivityTracker;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkClientManager {
    /**
     * Method names the proxy drops when DoubleCallInterceptor reports the call; the static block
     * below fills it once.
     */
    private static final Set<String> blockedMethods = new HashSet<>();
    /**
     * Delegate used by the installed default verifier for every host not rejected by the
     * configured list.
     */
    private final HostnameVerifier hostnameVerifier;
    private Context appContext;
    /**
     * Set by ClientLoadCallback when loading ends. While it is null, getSdkClassLoader falls back
     * to this class's loader and the proxy logs a warning on each call.
     */
    private ISdkClient sdkClient;
    /**
     * Taken from loader.getClient() in the callback and passed to the queue by initAsync; it is
     * still null if initAsync runs before any load has completed.
     */
    private ISdkClient remoteClient;
    /**
     * Collects entries from VivoConfigInfo.appendToMap and putConfig; the queue's init receives
     * this same map object.
     */
    private final Map<String, String> configParams;
    /**
     * Shared by the proxy, which enqueues into it, and by both init paths, which start it.
     */
    private final SdkInitQueue initHelper;
    private SdkInitCallback initCallback;
    /**
     * Stays 1 until init copies the config's app type; the proxy reuses it when it turns reporting
     * on.
     */
    private int appType;
    /**
     * Set to null by collectActivityInfos, after which init skips registration and later
     * collections return an empty array.
     */
    private ActivityTracker activityInfoCollector;
    private ISdkClient proxyClient;

    private SdkClientManager() {
        this.hostnameVerifier = new CertificateHostnameVerifier(false);
        this.configParams = new HashMap<>();
        this.initHelper = new SdkInitQueue();
        this.appType = 1;
        this.activityInfoCollector = new ActivityTracker();
    }

    /**
     * The holder's static initializer builds the instance the first time getInstance reaches it,
     * and the JVM's class-initialization locking keeps it to one instance.
     */
    public static class SingletonHolder {
        private static final SdkClientManager instance = new SdkClientManager();

        public static SdkClientManager getInstance() {
            return instance;
        }
    }

    static {
        blockedMethods.add(StringDecoder.decode(new byte[]{}, 177));
        blockedMethods.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151));
        blockedMethods.add(StringDecoder.decode(new byte[]{}, 123));
    }

    /**
     * Names for which the proxy calls MiitIds.getDeviceAvalidIds with the app context before
     * queueing the call.
     */
    private static final Set<String> deviceIdMethods = new HashSet<>();

    static {
        // Static initializers run in textual order, so blockedMethods is already filled when it is
        // copied here and every blocked name is also a device-id name.
        deviceIdMethods.addAll(blockedMethods);
        deviceIdMethods.add(StringDecoder.decode(new byte[]{}, 43));
        deviceIdMethods.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151));
        deviceIdMethods.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
    }

    public static SdkClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Builds the proxy on first use and reuses it afterwards; init calls this early so the proxy
     * exists before loading starts.
     */
    public ISdkClient getProxyClient() {
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * Once a client is stored, this returns the loader that defined the client's class; before
     * that, it returns the loader of this class.
     */
    public ClassLoader getSdkClassLoader() {
        if (sdkClient == null)
            return SdkClientManager.class.getClassLoader();

        return sdkClient.getClass().getClassLoader();
    }


    // Installs a default verifier that rejects the hosts listed in the config and delegates the rest.
    private void applyHostnameWhitelist(Context context) {
        try {
            String switchState = ConfigManager.getInstance().getConfig(
                    StringDecryptor.decodeAndDecrypt(new byte[]{119, 113, 51, 101, 113, 117, 105, 69, 54, 52, 106, 106, 115, 77, 101, 117, 50, 114, 110, 82, 10}, 170),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 175));
            // When the switch config equals this constant, the method returns before touching the
            // default verifier.
            if (TextUtils.equals(switchState, StringDecryptor.decodeAndDecrypt(new byte[]{}, 17))) return;

            String packageList = ConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 224), "");
            // The package test is a substring match: a list "a.b,c.d" with package "c.d" passes,
            // and only a passing app gets the verifier.
            if (!packageList.contains(context.getPackageName())) return;

            // The host list is read once here and captured by the anonymous verifier, so later
            // config changes do not reach it.
            String hostWhitelist = ConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 148), "");
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // This is a substring test: with the list "x.com;y.com", host "y.com" is
                    // rejected, and so is "x.co" because the list contains it too.
                    if (!TextUtils.isEmpty(hostWhitelist) && hostWhitelist.contains(hostname)) {
                        LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139), StringDecryptor.decodeAndDecrypt(new byte[]{}, 185));
                        return false;
                    }

                    try {
                        // Every other host goes to the manager's CertificateHostnameVerifier, and
                        // an exception from that verifier becomes a rejection.
                        return getHostnameVerifier(SdkClientManager.this).verify(hostname, session);
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            // A failure while reading config or installing the verifier leaves the existing
            // default verifier in place and is only logged.
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254), StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), e);
        }
    }

    // Proxy that queues every client call as a task until the real client handles it.
    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A blocked name is dropped only when intercept, given the full generic signature,
                // returns true; otherwise the call continues like any other.
                if (blockedMethods.contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, 220) + method.toGenericString();
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3), errorMsg);
                    return null;
                }
                String logTag = StringDecoder.decode(new byte[]{}, 77) + method.toGenericString() + StringDecoder.decode(new byte[]{}, 71) + Helpers.isDynamicEnv();
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), logTag);

                ReflectTask reflectTask;
                String methodName = method.getName();
                // A call whose name matches this constant turns reporting on with the stored
                // appType, whatever privacy flag init received.
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 148), methodName)) {
                    ReportManager.getInstance().setEnabled(true, appType);
                }

                // MiitIds is called on the caller's thread before queueing, with appContext, which
                // is null if init has not run.
                if (getDeviceIdMethods().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(appContext);
                }

                // Every call not dropped above is queued with its Method and argument array,
                // whether or not a client has been loaded yet.
                reflectTask = new ReflectTask(method, args);
                initHelper.enqueue(reflectTask);
                if (sdkClient == null) {
                    String warning = StringDecryptor.decodeAndDecrypt(new byte[]{}, 92) + method.toGenericString();
                    LOG.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), warning);
                }

                // Callers get null from every proxy call, whether it was dropped or queued.
                return null;
            }
        };

        // The proxy implements only ISdkClient and is defined in this class's loader, not the
        // plugin's.
        return (ISdkClient) Proxy.newProxyInstance(SdkClientManager.class.getClassLoader(), new Class[]{ISdkClient.class}, handler);
    }

    /**
     * The order of steps matters: appContext, configParams, appType and the proxy are all set
     * before ClientLoader starts, because the proxy and the callback read them.
     */
    public void init(Context context, String appId, VivoConfigInfo config) {
        StartupChecker.checkClientInterfaces();
        ConfigManager.getInstance().init(context);
        StabilityReporter.StabilityRecord stabilityRecord = new StabilityReporter.StabilityRecord();
        long startLoadTime = System.currentTimeMillis();
        appContext = context.getApplicationContext();
        CrashReporter.getInstance().register(context);

        if (activityInfoCollector != null) activityInfoCollector.registerCallbacks(context);
        config.appendToMap(configParams);
        appType = config.getAppType();
        // Reporting starts enabled only when the config reports that privacy consent has passed;
        // the proxy can turn it on later.
        ReportManager.getInstance().setEnabled(config.isPassPrivacy(), config.getAppType());
        getProxyClient();
        applyHostnameWhitelist(context);

        ClientLoader loader = new ClientLoader();
        // The callback receives the same stabilityRecord and start time, so timings measured in it
        // share this origin.
        loader.load(context, new ClientLoadCallback(this, loader, stabilityRecord, startLoadTime, context, appId, config), config.getAppType());
        // totalDuration covers only the time until load() returns, so when the client arrives
        // later, loadDuration set in the callback can exceed it.
        stabilityRecord.totalDuration = System.currentTimeMillis() - startLoadTime;
    }

    /**
     * The stored callback is looked up only when the queue reports completion after onClientReady,
     * so setting it any time before then still takes effect.
     */
    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    /**
     * Writes into the same map the queue later receives, so entries added before the queue's init
     * starts are passed along.
     */
    public void putConfig(String key, String value) {
        configParams.put(key, value);
    }

    /**
     * Starts the queue with remoteClient as it currently stands. Its own finish callback only logs
     * and does not call the stored initCallback.
     */
    public void initAsync(Context context, String appId, VivoConfigInfo config) {
        config.appendToMap(configParams);
        initHelper.init(remoteClient, context, appId, configParams, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219), StringDecryptor.decodeAndDecrypt(new byte[]{}, 171));
            }
        }, config.getInitCallback());
    }

    /**
     * Builds a four-entry report; the last value depends only on whether modelName equals a fixed
     * constant, so that one model gets one value and every other model gets the other.
     */
    public void reportStats(Context context, String modelName, String errorCode) {
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put(StringDecoder.decode(new byte[]{}, 186),
                StringDecoder.decode(new byte[]{}, 136));
        reportData.put(StringDecoder.decode(new byte[]{}, 147), modelName);
        reportData.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91), errorCode);
        reportData.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), modelName) ? StringDecoder.decode(new byte[]{}, 246) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 47));
        ReportHelper.sendReport(reportData, context);
    }

    /**
     * The first call unregisters the lifecycle callbacks and drops the tracker, so a second call
     * returns an empty SparseArray.
     */
    public SparseArray<ActivityInfo> collectActivityInfos(Context context) {
        if (activityInfoCollector == null) return new SparseArray<>();

        activityInfoCollector.unregisterCallbacks(context);
        SparseArray<ActivityInfo> activities = activityInfoCollector.getActivities();
        activityInfoCollector = null;
        return activities;
    }

    /**
     * Returns the live set rather than a copy, so a caller that changes it changes what the proxy
     * drops.
     */
    public static Set getBlockedMethods() {
        return blockedMethods;
    }

    public static Set getDeviceIdMethods() {
        return deviceIdMethods;
    }

    /**
     * These static accessors take the manager as an argument so that the inner callback and other
     * classes can reach private fields; the two setters return the value they stored.
     */
    public static int getAppType(SdkClientManager sdkClientManager) {
        return sdkClientManager.appType;
    }

    public static HostnameVerifier getHostnameVerifier(SdkClientManager sdkClientManager) {
        return sdkClientManager.hostnameVerifier;
    }

    public static Context getAppContext(SdkClientManager sdkClientManager) {
        return sdkClientManager.appContext;
    }

    public static ISdkClient setRemoteClient(SdkClientManager sdkClientManager, ISdkClient client) {
        sdkClientManager.remoteClient = client;
        return client;
    }

    public static ISdkClient getSdkClient(SdkClientManager sdkClientManager) {
        return sdkClientManager.sdkClient;
    }

    public static SdkInitCallback getInitCallback(SdkClientManager sdkClientManager) {
        return sdkClientManager.initCallback;
    }

    public static SdkInitQueue getInitHelper(SdkClientManager sdkClientManager) {
        return sdkClientManager.initHelper;
    }

    public static Map getConfigParams(SdkClientManager sdkClientManager) {
        return sdkClientManager.configParams;
    }

    public static ISdkClient setSdkClient(SdkClientManager sdkClientManager, ISdkClient client) {
        sdkClientManager.sdkClient = client;
        return client;
    }


    /**
     * Carries the per-load timing record and init arguments from init to the point where
     * ClientLoader reports a ready client.
     */
    public class ClientLoadCallback implements ClientLoader.ClientCallback {
        private final ClientLoader loader;
        private final StabilityReporter.StabilityRecord stabilityRecord;
        private final long startTime;
        private final Context context;
        private final String appId;
        private final VivoConfigInfo configInfo;
        /**
         * init passes this, so this field is the same instance as SdkClientManager.this.
         */
        private final SdkClientManager manager;

        public ClientLoadCallback(SdkClientManager manager, ClientLoader loader, StabilityReporter.StabilityRecord stabilityRecord,
                                  long startTime, Context context, String appId, VivoConfigInfo configInfo) {
            this.manager = manager;
            this.loader = loader;
            this.stabilityRecord = stabilityRecord;
            this.startTime = startTime;
            this.context = context;
            this.appId = appId;
            this.configInfo = configInfo;
        }

        @Override
        public void onClientReady(ISdkClient client, int reason) {
            LOG.d(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 53) + client.getClass().getClassLoader());
            // Both clients are stored first, so proxy calls made after this point no longer log
            // the missing-client warning.
            SdkClientManager.setSdkClient(SdkClientManager.this, client);
            SdkClientManager.setRemoteClient(SdkClientManager.this, loader.getClient());
            // loadDuration runs from the start of init to the moment the client is delivered here.
            stabilityRecord.loadDuration = System.currentTimeMillis() - startTime;
            long callbackStartTime = System.currentTimeMillis();
            StabilityReporter.report(context, reason, stabilityRecord);


            // Measures the time from just before the stability report until the queue reports
            // completion, and forwards to the user callback if one is set at that moment.
            class InitFinishCallback implements SdkInitCallback {
                @Override
                public void onInitFinished() {
                    if (SdkClientManager.getInitCallback(manager) != null) {
                        SdkClientManager.getInitCallback(manager).onInitFinished();
                    }

                    stabilityRecord.callbackDuration = System.currentTimeMillis() - callbackStartTime;
                    String logInfo = StringDecryptor.decodeAndDecrypt(new byte[]{}, 247) + stabilityRecord;
                    LOG.d(StringDecoder.decode(new byte[]{}, 51), logInfo);
                }
            }

            // The queue's init is handed to the UI-thread helper with loader.getClient(), the same
            // value just stored as remoteClient, together with the shared config map.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SdkClientManager.getInitHelper(manager).init(loader.getClient(), context, appId, SdkClientManager.getConfigParams(manager), new InitFinishCallback(), configInfo.getInitCallback());
                }
            });
        }
    }
}

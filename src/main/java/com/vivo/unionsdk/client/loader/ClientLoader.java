/*
 * Builds the SDK client on a worker thread. It prefers a client made from a cached plugin and
 * otherwise uses the built-in fallback, then hands the result to the caller's callback. load
 * starts a 5-second UI-thread timer and a worker task, and the worker cancels the timer once
 * loadClient returns. The timer and the worker both deliver through the shared callback field and
 * clear it after use. Every build path also stores a degrade client, which getClient returns.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config2.CacheEntry;
import com.vivo.unionsdk.config2.PluginInfoProvider;
import com.vivo.unionsdk.config.loader.PageSync;
import com.vivo.unionsdk.plugin.loader.PluginLoader;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

public class ClientLoader {

    /**
     * Replaced by whichever build path called createDegradeClient last. It stays null until one of
     * them has run.
     */
    private ISdkClient degradeClient;
    /**
     * Held only until a client is delivered. The timer task and loadClient each check it for null
     * before calling it and set it to null afterwards.
     */
    private ClientCallback callback;

    public void load(final Context context, ClientCallback callback, final int sdkVersionCode) {
        this.callback = callback;
        // 超时后以降级客户端回调，状态码为 3
        final SafetyTask uiTask = new SafetyTask() {
            @Override
            public void doTask() {
                if (ClientLoader.this.callback != null) {
                    ClientLoader.this.callback.onClientReady(createFallbackClient(context, sdkVersionCode), 3);
                    ClientLoader.this.callback = null;
                }
            }
        };
        // Scheduled before the worker starts, so the timer is already pending when the worker
        // later removes it.
        ThreadUtils.runOnUiThread(5000L, uiTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, sdkVersionCode);
                // Runs after loadClient has delivered its client. Removing the timer has effect
                // only if it has not fired yet.
                ThreadUtils.removeFromUiThread(uiTask);
            }
        });
    }

    /**
     * 从缓存条目中创建插件客户端
     *
     * @return 插件安装失败时返回 null
     */
    private ISdkClient createPluginClient(Context context, CacheEntry cacheEntry, int sdkVersionCode)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {

        // A failed install yields null. loadClient records that as code 2 and then switches to the
        // fallback client.
        if (!PluginLoader.installPlugin(context, cacheEntry)) {
            return null;
        }

        ClassLoader classLoader = PluginLoader.createClassLoader(context, cacheEntry);

        // 使用插件中代码加载类
        IClientPolicy clientPolicy = (IClientPolicy) Class.forName(StringDecoder.decrypt(new byte[]{}, 235), false, classLoader).newInstance();
        // degradeClient is replaced before createClient runs, so it changes even if createClient
        // then throws or returns null.
        degradeClient = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> aif = SdkClientManager.getInstance().collectActivityInfos(context);
        return clientPolicy.createClient(context, StringDecoder.decrypt(new byte[]{}, 35), aif, sdkVersionCode);
    }

    /**
     * Turns any Throwable from the plugin path, including class-loading and cast failures, into a
     * crash report and a null result, so loadClient can fall back.
     */
    private ISdkClient createClientSafely(Context context, CacheEntry cacheEntry, final int sdkVersionCode) {
        try {
            return createPluginClient(context, cacheEntry, sdkVersionCode);
        } catch (Throwable e) {
            CrashReporter.getInstance().report(e, false);
            return null;
        }
    }

    /**
     * Uses the SDK's own ClientPolicyImpl. The timeout task calls it, and so does loadClient
     * whenever no plugin client was produced.
     */
    private ISdkClient createFallbackClient(Context context, final int sdkVersionCode) {
        IClientPolicy clientPolicy = new ClientPolicyImpl();
        degradeClient = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activityInfo = SdkClientManager.getInstance().collectActivityInfos(context);
        return clientPolicy.createClient(context, StringDecoder.decrypt(new byte[]{}, 33), activityInfo, sdkVersionCode);
    }

    public ISdkClient getClient() {
        return degradeClient;
    }

    private void loadClient(Context context, final int sdkVersionCode) {
        ISdkClient client = null;

        // The switch counts as on only when the config value equals one specific decoded string. A
        // missing key yields the supplied default instead.
        String onOff = ConfigManager.getInstance().getConfig(StringDecryptor.decrypt(new byte[]{}, 219), StringDecoder.decrypt(new byte[]{-58}, 247));
        boolean switchOn = TextUtils.equals(onOff, StringDecryptor.decrypt(new byte[]{}, 214));

        // The minimum API level defaults to Android M (23), and M is also the default handed to
        // stringToInt.
        String limitVersion = ConfigManager.getInstance().getConfig(StringDecryptor.decrypt(new byte[]{}, 12), String.valueOf(Build.VERSION_CODES.M));
        int lv = Helpers.stringToInt(limitVersion, Build.VERSION_CODES.M);

        // 1：未走插件；0：插件客户端创建成功；2：插件客户端为空
        int degradeCode = 1;
        // All three conditions must hold for the plugin path. For example, with the default limit
        // of 23, a device at API 22 goes straight to the fallback with code 1.
        if (Helpers.isThirdApp() && switchOn && Build.VERSION.SDK_INT >= lv) {
            if (!Helpers.isVivoMobile()) {
                PageSync.fetch(context);
            }
            CacheEntry cacheEntry = PluginInfoProvider.getInstance(context).getCacheEntry();
            // With no cached entry, degradeCode stays 1 and nothing is reported.
            if (cacheEntry != null) {
                LOG.d(StringDecoder.decrypt(new byte[]{}, 235), StringDecryptor.decrypt(new byte[]{}, 128) + cacheEntry.key);
                client = createClientSafely(context, cacheEntry, sdkVersionCode);
                int loadCode = 0;
                if (client == null) {
                    loadCode = 2;
                }
                // The outcome is reported whenever an entry existed, so a failure is recorded
                // before the fallback replaces the null client.
                StabilityReporter.report(context, loadCode, cacheEntry.key, 1);
                degradeCode = loadCode;
            }
        }

        // Covers both a skipped plugin path (code stays 1) and a failed plugin client (code 2).
        if (client == null) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 190), StringDecoder.decrypt(new byte[]{}, 88));
            client = createFallbackClient(context, sdkVersionCode);
        }

        // Copies the field into a local once, then checks and calls that copy.
        ClientCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onClientReady(client, degradeCode);
            callback = null;
        }
    }

    /**
     * degradeCode values: 0 means a plugin client was made; 1 means the plugin path was skipped or
     * had no entry; 2 means the plugin client was null; 3 means the timer fired first.
     */
    public interface ClientCallback {
        void onClientReady(ISdkClient client, int degradeCode);
    }
}

/*
 * Robolectric tests cover the SDK's core Java jobs: calls queued before the client starts, the
 * refusal of a bad plugin package, reading and storing the channel id, the gate that holds network
 * requests until reporting is enabled, the manifest self-check, and resending a command over the
 * service-app binding. Each test works on SDK singletons and the Robolectric application, and it
 * idles the main looper where results are posted to the main thread. Because the singletons keep
 * their state between tests, a test that switches reporting off or installs a command invoker sets
 * it back before it ends. A binder stub is wired into Robolectric's bindService, so the command
 * test needs no real service app.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.channel.ChannelFetcher;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.check.ManifestChecker;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.config2.CacheEntry;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.HttpLoadTask;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.login.ReportManager;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.config2.PluginInfoProvider;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.plugin.PluginServiceClient;
import com.vivo.unionsdk.plugin.loader.PluginLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The channel SDK's core jobs that run in Java: start and call queue, plugin checks, channel id, privacy gate, manifest self-check. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkCoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callsMadeBeforeTheClientStartsAreReplayedOnceItHasStarted() {
        boolean[] finished = {false};
        // The result is held as an "enable/code" string so that one assertion checks both
        // arguments together.
        Object[] secretary = {null};
        SecretaryHandler handler = new SecretaryHandler() {
            @Override
            public void onSecretaryEnable(boolean enable, int code) {
                secretary[0] = enable + "/" + code;
            }

            @Override
            public void onMessageCountChanged(int count) {
            }
        };
        SdkClientManager manager = SdkClientManager.getInstance();
        // The handler is registered before init has run, so the SDK can only queue the call; the
        // null check next shows that it was not answered early.
        manager.getProxyClient().registerSecretaryHandler(app, handler);
        assertNull(secretary[0]);

        SdkClientManager.getInitHelper(manager).init(new UnionSdkImpl(), app, "105512345", new HashMap<>(),
                () -> finished[0] = true, null);
        // The start callback and the replayed calls come through the main looper, so both checks
        // below need it drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(finished[0]);
        // The queued registration was answered once the client started: the handler was told false
        // with code 4.
        assertEquals("false/4", secretary[0]);
    }

    @Test
    public void aPluginOfAnOldVersionIsRefusedAndNotKept() throws Exception {
        // The context holder is set first so the loader and the info provider have an application
        // to work with.
        ContextHolder.init(app);
        File apk = new File(app.getFilesDir(), "plugin.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // The file holds only the four-byte ZIP local-header signature, so it starts like an
            // archive but contains nothing usable.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        CacheEntry entry = new CacheEntry();
        entry.key = "client";
        entry.version = 4771;
        entry.metaValue = 1;
        // minVersion is given the APK's path here, not a number.
        entry.minVersion = apk.getPath();

        assertFalse(PluginLoader.installPlugin(app, entry));
        // Refusal must also mark the entry invalid and leave no cached entry behind. Otherwise a
        // later start could pick up the rejected plugin.
        assertFalse(entry.valid);
        assertNull(PluginInfoProvider.getInstance(app).getCacheEntry());
    }

    @Test
    public void aStoredValidChannelIsHandedToEachCaller() {
        PrefStore.getInstance(app).saveChannelInfo("ch_2026");
        // The channel and its state are stored before init, so init has them to read.
        PrefStore.getInstance(app).saveChannelState(1);
        ChannelInfoManager.getInstance().init(app);
        String[] read = {null};

        ChannelInfoManager.getInstance().registerCallback(result -> read[0] = result);
        // The callback is delivered through the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ch_2026", read[0]);
    }

    @Test
    public void aChannelThatCannotBeReadIsEmptyEvenWithReportingOff() {
        String[] read = {"unread"};
        ReportManager.getInstance().setEnabled(false, 1);

        // doTask is called directly, so the read runs on the test thread.
        new ChannelFetcher.ReadChannelTask(app, app.getPackageName(), result -> read[0] = result).doTask();
        // Reporting is switched back on before the assertion, so a failing check cannot leave the
        // shared ReportManager disabled for later tests.
        ReportManager.getInstance().setEnabled(true, 1);

        // The result must be an empty string, not null and not the "unread" marker. This shows
        // that the callback ran with nothing read.
        assertEquals("", read[0]);
    }

    @Test
    public void noRequestLeavesBeforeThePrivacyAgreement() {
        int[] answers = {0};
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                answers[0]++;
            }

            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                answers[0]++;
            }
        };
        // With reporting off, run() must give neither callback.
        ReportManager.getInstance().setEnabled(false, 1);
        new HttpLoadTask(new HashMap<>(), 0, "http://127.0.0.1:9/config", listener, null).run();
        assertEquals(0, answers[0]);

        ReportManager.getInstance().setEnabled(true, 1);
        // Port 9 on loopback is the well-known discard port. The test only counts that exactly one
        // callback, success or failure, arrives once reporting is on.
        new HttpLoadTask(new HashMap<>(), 0, "http://127.0.0.1:9/config", listener, null).run();
        assertEquals(1, answers[0]);
    }

    @Test
    public void aServiceBoundAfterTheContextIsClearedIsLeftAlone() {
        UnionSdkManager.getInstance().init(app, "105512345", false, new VivoConfigInfo());
        UnionSdkManager.getInstance().clearContext();
        // There is no assertion, so the test passes as long as a bind arriving after clearContext
        // throws nothing.
        UnionSdkManager.getInstance().onServiceBound(0);
    }

    @Test
    public void theSelfCheckFailsWhenTheAppCarriesNoManifestConfig() {
        // The Robolectric test application's manifest carries none of the SDK's entries, so the
        // check must throw.
        assertThrows(IllegalArgumentException.class, () -> new ManifestChecker(app).doTask());
    }

    @Test
    public void aCommandQueuedWhileTheServiceAppIsAwayIsSentOnceWhenItComesBack() {
        List<Integer> received = new ArrayList<>();
        // An in-process binder stands in for the service app. Only doCommand records anything, and
        // checkApkAbility always answers true.
        ExecuteServiceAIDL.Stub serviceApp = new ExecuteServiceAIDL.Stub() {
            public void registerCallBack(String p, IAccountCallBack a, IPayAndRechargeCallBack b, int o, ISinglePayCallBack c) {
            }

            public void registerClient(IClient client, String p, String appId, int authType, int sdkVersion) {
            }

            public void registerProcessDeath(IBinder token, String p) {
            }

            public void doCommand(int commandKey, String jsonArg, String p, int sdkVersion) {
                received.add(commandKey);
            }

            public boolean checkApkAbility(String ability, String a, String b) {
                return true;
            }
        };
        ComponentName name = new ComponentName("service.app", "service.app.CommandService");
        // After this, bindService for this component name connects to the stub.
        shadowOf(app).setComponentNameAndServiceForBindService(name, serviceApp);
        PluginServiceClient link = new PluginServiceClient(app, "105512345", 1, 700, code -> { });
        // The link is installed as the command invoker, so that commands go through it.
        CommandClient.getInstance().onInvokerChanged(link);

        link.executeCommand(new ConfigurationChangedCommand());
        // Binding completes on the main looper, so the connection only exists after idling.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        // Two disconnect-and-reconnect rounds check that a reconnection does not send the command
        // again.
        for (int i = 0; i < 2; i++) {
            connection.onServiceDisconnected(name);
            connection.onServiceConnected(name, serviceApp);
        }
        // The invoker is cleared so the shared CommandClient does not keep this link for other
        // tests.
        CommandClient.getInstance().onInvokerChanged(null);

        // Across the first bind and both reconnects, command key 10006 must have arrived exactly
        // once.
        assertEquals(1, Collections.frequency(received, 10006));
    }
}

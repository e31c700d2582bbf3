/*
 * Acts as the process-wide entry point of the SDK inside the game. Public calls for login,
 * payment, sign-pay, recharge, exit, real-name, community, vibration and miss-order handling are
 * turned into command objects and sent through CommandClient to a remote service. Result methods
 * such as onPayResult, onLogoutResult and onExitConfirm route the replies back to callbacks held
 * in fields and maps. init must run first: it fixes the application context, the main-thread
 * Handler that postToHandler relies on, and the AuthController whose state ensureState reads. A
 * request made while the channel is not connected has its arguments stashed, pendingAction records
 * which request it was, and onServiceBound replays it after a bind with code 0.
 */
package com.vivo.unionsdk.login;

import app.crypto.ByteCodec;
import app.crypto.StringDecoder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.VerifyCallback;
import com.vivo.sdkplugin.data.DataMasker;
import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.AppFeatures;
import com.vivo.unionsdk.PrefStore;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.login.state.ActivityStateListener;
import com.vivo.unionsdk.login.state.StateDispatcher;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayOrderManager;
import com.vivo.unionsdk.plugin.AuthController;
import com.vivo.unionsdk.plugin.AuthTask;
import com.vivo.unionsdk.plugin.PluginServiceClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * One lazily created instance holds all session, callback and pending-request state, and every
 * caller reaches it through getInstance, so a callback stored by one call is the one a later
 * result method answers.
 */
public class UnionSdkManager {
   private static UnionSdkManager instance;
   /**
    * Backs nextTransNo; it starts at 0 and is shared by all instances' callers, so the first
    * recharge gets transaction number 0, the next 1, and so on.
    */
   private static int sequence;
   private FillRealNameCallback realNameCallback;
   private Context context;
   private Handler handler;
   private AuthController channelManager;
   private String packageName;
   /**
    * Created lazily on the main thread by addAccountCallback; being a set, adding the same
    * callback object twice keeps one entry, and onAccountLoginResult notifies every entry on each
    * login, logout or cancel.
    */
   private HashSet<VivoAccountCallback> accountCallbacks;
   private int appType;
   private VivoExitCallback exitCallback;
   private VivoCommunityCallback communityCallback;
   private VivoRealNameInfoCallback realNameInfoCallback;
   private SecretaryHelper secretaryHelper;
   /**
    * Width at index 0 and height at index 1; filled by setScreenSize or, on first need, from
    * SdkManager in checkAndShowAssist, then reused.
    */
   private int[] screenSize;
   private AppFeatures appFeatures;
   /**
    * payInfo, activity, rechargeInfo, payCallback, signPayInfo, payChannel, signPayCallback and
    * the pending strings hold the arguments of a request made before the channel was ready;
    * pendingAction says which request they belong to and onServiceBound reads them back.
    */
   private VivoPayInfo payInfo;
   private ProgressDialog progressDialog;
   /**
    * Counts assist-view retries made by retryPendingPayments; once it reaches 5 no further retry
    * happens, and no method here lowers it again.
    */
   private int retryCount;
   private Activity activity;
   private VivoRechargeInfo rechargeInfo;
   private VivoPayCallback payCallback;
   private SignPayInfo signPayInfo;
   private int payChannel;
   private SignPayResultCallback signPayCallback;
   private String pendingOpenId;
   private String pendingToken;
   private VerifyCallback pluginCallback;
   /**
    * Set true by initMissOrderHandler and false when initMissOrder is called from another package;
    * sendPendingCommand and reportMissOrders only log while it is false.
    */
   private boolean commandReady;
   private String pendingExtra1;
   private String pendingExtra2;
   private MissOrderManager missOrderManager;
   private MissOrderEventHandler missOrderHandler;
   private VibrateStatusCallback vibrateStatusCallback;
   private SecretaryHandler secretaryHandler;
   private PayInfoCallback pluginListener;
   /**
    * Read by checkAndShowAssist: with no session and this flag false, the assist view is not
    * shown.
    */
   private boolean initialized = true;
   private boolean selfCheck = true;
   /**
    * Built once in onServiceBound; the same thread is then handed to Runtime.addShutdownHook on
    * each successful bind.
    */
   private Thread shutdownHook = null;
   /**
    * Pay callbacks keyed by the pay info's callback key or, for recharge, the transaction number;
    * result methods look them up by cp order number or transaction number and remove the entry, so
    * a callback is answered once per key.
    */
   private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<>();
   /**
    * Sign-pay callbacks keyed by cp agreement number; onSignPayResult removes the entry as it
    * answers it.
    */
   private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<>();
   /**
    * One callback per event id for callRemote; a second call with the same id before its reply
    * replaces the first callback.
    */
   private Map<String, VivoCallback> vivoCallbacks = new HashMap<>();
   /**
    * Which deferred request onServiceBound should replay: -1 none, 0 login, 1 pay, 2 pay with
    * channel, 3 recharge, 4 register login, 5 sign pay, 6 miss-order setup.
    */
   private int pendingAction = -1;
   /**
    * Set by registerSecretary; notifySecretaryCount refuses to forward counts until it is true.
    */
   private boolean secretaryRegistered = false;
   /**
    * Receives broadcasts whose data URI names a package and, for the one package it checks
    * against, schedules a channel refresh; both accepted actions are handled identically.
    */
   private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         String action = intent.getAction();
         Uri dataUri = intent.getData();
         String packageName;
         // The package name is the scheme-specific part of the data URI; with no data it stays
         // null and fails the comparison below.
         if (dataUri != null) {
            packageName = dataUri.getSchemeSpecificPart();
         } else {
            packageName = null;
         }

         String log = ByteCodec.decode(new byte[]{}, 89) + action + ByteCodec.decode(new byte[]{}, 201) + packageName;
         LOG.i(ByteCodec.decode(new byte[]{}, 216), log);
         // Broadcasts about any other package are ignored.
         if (!ByteCodec.decode(new byte[]{}, 160).equals(packageName)) {
            return;
         }

         if (ByteCodec.decode(new byte[]{}, 74).equals(action)) {
            // Removing the pending runnable before posting again debounces bursts: two broadcasts
            // 300 ms apart produce one refresh, 500 ms after the second.
            UnionSdkManager.this.handler.removeCallbacks(UnionSdkManager.this.refreshRunnable);
            UnionSdkManager.this.handler.postDelayed(UnionSdkManager.this.refreshRunnable, 500L);
         } else if (ByteCodec.decode(new byte[]{}, 36).equals(action)) {
            UnionSdkManager.this.handler.removeCallbacks(UnionSdkManager.this.refreshRunnable);
            UnionSdkManager.this.handler.postDelayed(UnionSdkManager.this.refreshRunnable, 500L);
         }

      }
   };
   /**
    * Restarts the channel connection and resets the secretary helper; runs on the main-thread
    * handler after the debounce delay.
    */
   private Runnable refreshRunnable = new Runnable() {
      @Override
      public void run() {
         UnionSdkManager.this.channelManager.start();
         if (UnionSdkManager.this.secretaryHelper != null) {
            UnionSdkManager.this.secretaryHelper.reset();
         }

      }
   };

   private UnionSdkManager() {
   }

   /**
    * Synchronized so two threads calling at once still share one instance; the static helpers
    * isSameHost and getAppTypeFor also go through here.
    */
   public static synchronized UnionSdkManager getInstance() {
      if (instance == null) {
         instance = new UnionSdkManager();
      }

      return instance;
   }

   /**
    * Post-increment returns the current value and then advances it: 0, then 1, then 2. recharge
    * turns the value into the transaction number that keys payCallbacks.
    */
   public static int nextTransNo() {
      return sequence++;
   }

   private void registerNetworkReceiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("");
      filter.addAction("");
      // With a data scheme in the filter, only intents whose data URI uses that scheme match,
      // which is why onReceive can read a package from the URI.
      filter.addDataScheme(StringDecoder.decode(new byte[]{}, 124));
      // Registered on the stored application context, so this must run after init has set
      // this.context.
      this.context.registerReceiver(this.networkReceiver, filter);
   }

   private void reportPayStart() {
      String[] values = {};
      // Reports that a payment flow has started; the pay methods call it once per payment after
      // checkPay accepts it.
      ReportHelper.reportEvent(this.context, ByteCodec.decode(new byte[]{}, 32), values);
   }

   /**
    * Tells the service to set up miss-order handling, builds the manager around the stored
    * handler, and marks commands ready so sendPendingCommand and reportMissOrders start working.
    */
   private void initMissOrderHandler() {
      MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
      CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
      // missOrderHandler must already be set here; initMissOrder stores it on both the ready and
      // the deferred path before this runs.
      this.missOrderManager = new MissOrderManager(this.context, this.missOrderHandler);
      this.commandReady = true;
   }

   private void registerSecretary() {
      // Sends the registration command and marks it done without waiting for a reply;
      // setSecretaryHandler calls this only after checking support.
      RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
      CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
      this.secretaryRegistered = true;
   }

   private void initListeners() {
      // Reacts to StateDispatcher state changes by showing, hiding, pausing or resuming the host
      // features object and the assist view.
      StateDispatcher.getInstance().addListener(new ActivityStateListener() {
         @Override
         public void setState(int state) {
            switch (state) {
            // State 4: for app types 0 and 1 the features object is shown once ready, the assist
            // view is requested, and type 0 also resumes.
            case 4:
               if ((UnionSdkManager.this.appType == 0 || UnionSdkManager.this.appType == 1) && UnionSdkManager.this.appFeatures.isReady()) {
                  UnionSdkManager.this.appFeatures.show();
               }

               UnionSdkManager.this.checkAndShowAssist(ByteCodec.decode(new byte[]{}, 199));
               if (UnionSdkManager.this.appType == 0) {
                  UnionSdkManager.this.appFeatures.resume();
               }
               break;
            case 5:
               // State 5 hides the assist view with a 200 ms delay carried in the command, but
               // only if the state has already moved off 4 when this runs.
               UnionSdkManager.this.hideAssistViewIfNotGame(200L, StringDecoder.decode(new byte[]{}, 203));
               if (UnionSdkManager.this.appType == 0) {
                  UnionSdkManager.this.appFeatures.pause();
               }
               break;
            case 6:
               // State 6 waits 200 ms and acts only if the state is still 6, so a quick change to
               // another state skips the logout request with reason 20001.
               UnionSdkManager.this.handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     if (StateDispatcher.getInstance().getState() == 6) {
                        UnionSdkManager.this.requestLogout(20001);
                        // For app types 0 or 1 whose features object is not ready yet, it is told
                        // to retry.
                        if ((UnionSdkManager.this.appType == 0 || UnionSdkManager.this.appType == 1) && !UnionSdkManager.this.appFeatures.isReady()) {
                           UnionSdkManager.this.appFeatures.retry();
                        }
                     }

                  }
               }, 200L);
               break;
            case 7:
               // State 7 hides the assist view with no delay.
               UnionSdkManager.this.hideAssistViewIfNotGame(0L, StringDecoder.decode(new byte[]{}, 199));
               if (UnionSdkManager.this.appType == 0) {
                  UnionSdkManager.this.appFeatures.pause();
               }
               break;
            default:
               break;
            }
         }
      });
      // Configuration changes are forwarded only while the channel is connected;
      // ensureState(false) shows no toast.
      this.context.registerComponentCallbacks(new ComponentCallbacks() {
         @Override
         public void onConfigurationChanged(Configuration newConfig) {
            if (UnionSdkManager.this.ensureState(false)) {
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), new ConfigurationChangedCommand());
            }

         }

         @Override
         public void onLowMemory() {
         }
      });
   }

   /**
    * Fails every outstanding pay callback with code -100 and clears the map, then may re-show the
    * assist view.
    */
   public void retryPendingPayments() {
      boolean hasActivity;
      if (StateDispatcher.getInstance().getCurrentActivity() != null) {
         hasActivity = true;
      } else {
         hasActivity = false;
      }

      String log = ByteCodec.decode(new byte[]{}, 106) + hasActivity;
      LOG.i(ByteCodec.decode(new byte[]{}, 24), log);

      try {
         // Each stored callback gets -100 with an OrderResultInfo whose transaction number is the
         // map key, even when that key was a cp order number.
         for (Map.Entry<String, VivoPayCallback> entry : this.payCallbacks.entrySet()) {
            String cpOrderNo = entry.getKey();
            VivoPayCallback cpOrderCallback = entry.getValue();
            this.notifyPayResult(-100, new OrderResultInfo.Builder().transNo(cpOrderNo).build(), cpOrderCallback);
         }

         // After clearing, later results for these orders find no callback and notifyPayResult
         // drops them.
         this.payCallbacks.clear();
         AuthTask authTask = this.channelManager.getTask();
         // The retry runs only with a current activity and a PluginServiceClient that is not
         // legacy, and at most five times: with retryCount at 5 the sixth call skips it.
         if (authTask instanceof PluginServiceClient && hasActivity && !((PluginServiceClient) authTask).isLegacyPlugin()) {
            int count = this.retryCount;
            if (count < 5) {
               this.retryCount = count + 1;
               LOG.d(ByteCodec.decode(new byte[]{}, 204), ByteCodec.decode(new byte[]{}, 35));
               this.checkAndShowAssist(ByteCodec.decode(new byte[]{}, 57));
            }
         }
      } catch (Exception e) {
         // Any exception from a callback or the retry is logged and swallowed; if it comes from a
         // callback, the clear above has not run yet and the map keeps its entries.
         String exceptionInfo = StringDecoder.decode(new byte[]{}, 115) + e;
         LOG.e(StringDecoder.decode(new byte[]{}, 26), exceptionInfo);
      }

   }

   /**
    * Afterwards ensureState throws IllegalArgumentException and most public methods return early
    * on their null-context checks.
    */
   public void clearContext() {
      this.context = null;
   }

   /**
    * Called after every pay result, so the entry is gone even when no callback was found for the
    * key.
    */
   private void removePayCallback(String cpOrderNo) {
      String log = StringDecoder.decode(new byte[]{}, 12) + cpOrderNo;
      LOG.d(StringDecoder.decode(new byte[]{}, 46), log);
      this.payCallbacks.remove(cpOrderNo);
   }

   /**
    * Chooses a jump from login state and the version code from Helpers.getAppVersionCode: logged
    * in at 1600 sends JumpIndirectCommand; logged in at 1000 jumps to a target built by replacing
    * a token with the package name; logged out at 1550 jumps to page type 2; logged out at 1400,
    * or logged in below 600, falls back to a client activity jump.
    */
   private void openForum() {
      int appVersionCode = Helpers.getAppVersionCode(this.context, ByteCodec.decode(new byte[]{}, 107));
      boolean isLogin = SessionManager.getInstance().getSessionForPackage(this.packageName) != null;
      if (isLogin && appVersionCode >= 600) {
         if (appVersionCode >= 1540) {
            JumpIndirectCommand cmd = new JumpIndirectCommand();
            cmd.setParams(VivoConstants.JumpType.FORUM);
            CommandClient.getInstance().sendCommandToServer(this.packageName, cmd);
         } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(ByteCodec.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 111));
            params.put(ByteCodec.decode(new byte[]{}, 253), ByteCodec.decode(new byte[]{}, 177));
            String target = ByteCodec.decode(new byte[]{}, 50).replace(StringDecoder.decode(new byte[]{}, 23), this.packageName);
            JumpUtils.jumpTo(this.getTopActivity(), target, this.packageName, params);
         }
      } else if (!isLogin && appVersionCode >= 1500) {
         HashMap<String, String> params = new HashMap<>();
         params.put(StringDecoder.decode(new byte[]{}, 146), String.valueOf(true));
         JumpUtils.jumpTo(this.getTopActivity(), 2, this.packageName, params);
      } else {
         HashMap<String, String> params = new HashMap<>();
         params.put(StringDecoder.decode(new byte[]{}, 246), String.valueOf(26));
         params.put(StringDecoder.decode(new byte[]{}, 239), String.valueOf(true));
         Activity topActivity = this.getTopActivity();
         String hostPackage = this.context.getPackageName();
         JumpUtils.jumpToClientActivity(topActivity, ByteCodec.decode(new byte[]{}, 60), hostPackage, params);
      }

   }

   /**
    * Requires a cp agreement number, then goes through payWithOrder, which also requires a cp
    * order number; a missing number on either side answers -1 and sends no command.
    */
   public void withholdPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
      if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
         payInfo.setWithHoldPay(true);
         this.payWithOrder(activity, payInfo, callback);
      } else {
         this.notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
      }

   }

   /**
    * Called with the bind result. On code 0 it wires the session store and command client to the
    * new task, restores login state, sets up the shutdown hook, refreshes the assist view and
    * replays any deferred request.
    */
   public void onServiceBound(int code) {
      Context ctx = this.context;
      if (ctx != null) {
         String log = StringDecoder.decode(new byte[]{}, 40) + code + StringDecoder.decode(new byte[]{}, 60) + String.valueOf(this.channelManager.getTask()) + ByteCodec.decode(new byte[]{}, 249) + getAppTypeFor(ctx, ctx.getPackageName()) + ByteCodec.decode(new byte[]{}, 34) + "4771" + StringDecoder.decode(new byte[]{}, 63) + ByteCodec.decode(new byte[]{}, 219) + ByteCodec.decode(new byte[]{}, 254) + this.context.getPackageName();
         LOG.i(ByteCodec.decode(new byte[]{}, 184), log);
      }
      // With reporting disabled only the code is recorded and nothing else runs; init likewise
      // starts the channel only when reporting is enabled.
      if (!ReportManager.getInstance().isEnabled()) {
         LOG.i(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 113));
         ReportManager.getInstance().setStatus(code);
         return;
      }

      // A non-zero code leaves the stashed request in place for a later successful bind.
      if (code != 0) {
         return;
      }

      if (this.context == null) {
         return;
      }

      // SessionManager and CommandClient are initialised before any command is sent, and the
      // client is told the current task so commands go through it.
      SessionManager.getInstance().init(this.context);
      CommandClient.getInstance().init(this.context);
      CommandClient.getInstance().onInvokerChanged(this.channelManager.getTask());
      ClientLaunchCommand clientLaunchCommand = new ClientLaunchCommand();
      clientLaunchCommand.setParams(ChannelInfoManager.getInstance().getChannelInfo(), Helpers.formatPackageVersion(this.context));
      CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), clientLaunchCommand);
      CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), new ClientReconnectRemoteCommand());
      // If the host already holds a session the service is told to restore it; a session with a
      // key also carries its parent session when one is found by parent id.
      Session session = SessionManager.getInstance().getSessionForPackage(this.context.getPackageName());
      if (session != null) {
         String sessionLog = ByteCodec.decode(new byte[]{}, 48) + session.getExtUid();
         LOG.d(ByteCodec.decode(new byte[]{}, 107), sessionLog);
         RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
         cmd.setCommandPrams(session);
         if (session.hasKey()) {
            Session parentSession = SessionManager.getInstance().getSession(session.getParentId());
            if (parentSession != null) {
               String parentLog = ByteCodec.decode(new byte[]{}, 181) + parentSession.getExtUid();
               LOG.d(StringDecoder.decode(new byte[]{}, 116), parentLog);
               cmd.addParentParam(parentSession);
            }
         }

         CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
      }

      this.secretaryHelper.hide();
      ReportHelper.clearCookies(this.context);
      // Only app types 0 and 1 use the features object, matching the checks in the state listener.
      if (this.appType == 0 || this.appType == 1) {
         this.appFeatures.init();
      }

      // The thread is created once and reused; when the VM shuts down it hides the assist view.
      if (this.shutdownHook == null) {
         this.shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
            @Override
            public void run() {
               LOG.i(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 113));
               UnionSdkManager.this.hideAssistView(UnionSdkManager.this.packageName, 0L, ByteCodec.decode(new byte[]{}, 172));
            }
         });
      }

      // Runtime.addShutdownHook throws IllegalArgumentException for a thread already registered,
      // so a second successful bind ends in this catch and only logs.
      try {
         Runtime.getRuntime().addShutdownHook(this.shutdownHook);
      } catch (Exception e) {
         LOG.e(ByteCodec.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 23), e);
      }

      this.checkAndShowAssist(ByteCodec.decode(new byte[]{}, 250));
      // Each case dismisses the progress dialog shown when the request was deferred, then reissues
      // the request through its normal entry, which clears pendingAction if the channel checks as
      // ready or defers again otherwise.
      switch (this.pendingAction) {
      case 0:
         this.dismissProgressDialog(this.activity);
         if (this.activity != null) {
            this.startLogin(this.activity);
         }
         break;
      case 1:
         this.dismissProgressDialog(this.activity);
         if (this.activity != null && this.payInfo != null && this.payCallback != null) {
            this.payInternal(this.activity, this.payInfo, this.payCallback);
            // Only the pay and sign-pay cases clear their stashed fields after replay; the others
            // keep them until overwritten.
            this.activity = null;
            this.payInfo = null;
            this.payCallback = null;
         }
         break;
      case 2:
         this.dismissProgressDialog(this.activity);
         if (this.activity != null && this.payInfo != null && this.payCallback != null) {
            this.payWithChannelInternal(this.activity, this.payInfo, this.payCallback, this.payChannel);
         }
         break;
      case 3:
         this.dismissProgressDialog(this.activity);
         if (this.activity != null && this.rechargeInfo != null && this.payCallback != null) {
            this.recharge(this.activity, this.rechargeInfo, this.payCallback);
         }
         break;
      case 4:
         this.dismissProgressDialog(this.activity);
         if (this.activity != null && this.pendingOpenId != null) {
            this.registerLogin(this.activity, this.pendingOpenId, this.pendingToken, this.pendingExtra1, this.pendingExtra2);
         }
         break;
      case 5:
         this.dismissProgressDialog(this.activity);
         if (this.activity != null && this.signPayInfo != null && this.signPayCallback != null) {
            this.signPay(this.activity, this.signPayInfo, this.signPayCallback);
            this.activity = null;
            this.signPayInfo = null;
            this.signPayCallback = null;
         }
         break;
      // The miss-order case calls initMissOrderHandler directly; initMissOrder's package and null
      // checks already ran when the request was deferred.
      case 6:
         this.initMissOrderHandler();
         break;
      default:
         break;
      }

   }

   /**
    * Has the miss-order manager query orders on the main thread; needs a completed initMissOrder
    * and throws if the ready flag is set without a manager. The package argument is not read.
    */
   public void sendPendingCommand(String packageName) {
      if (!this.commandReady) {
         LOG.e(ByteCodec.decode(new byte[]{}, 67), ByteCodec.decode(new byte[]{}, 123));
         return;
      }

      if (this.missOrderManager == null) {
         throw new RuntimeException(StringDecoder.decode(new byte[]{}, 236));
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            UnionSdkManager.this.missOrderManager.queryOrders();
         }
      });
      String[] values = {StringDecoder.decode(new byte[]{}, 210)};
      ReportHelper.reportEvent(this.context, ByteCodec.decode(new byte[]{}, 127), values);
   }

   /**
    * App types 0 and 2 only reset the secretary helper. Other types send a logout request carrying
    * the reason unless the version code is below 1500 and no session exists; e.g. version 1400
    * with no session sends nothing, 1400 with a session sends it.
    */
   public void requestLogout(int reason) {
      if (this.appType != 0 && this.appType != 2) {
         if (this.context == null) {
            return;
         }

         boolean isLogin = SessionManager.getInstance().getSessionForPackage(this.context.getPackageName()) != null;
         String logMsg = StringDecoder.decode(new byte[]{}, 175) + reason + StringDecoder.decode(new byte[]{}, 152) + isLogin;
         LOG.i(ByteCodec.decode(new byte[]{}, 193), logMsg);
         if (1500 > Helpers.getAppVersionCode(this.context, StringDecoder.decode(new byte[]{}, 214)) && !isLogin) {
            return;
         }

         ClientRequestLogoutCommand cmd = new ClientRequestLogoutCommand();
         cmd.setCommandParams(reason);
         CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
         return;
      }

      if (this.secretaryHelper != null) {
         this.secretaryHelper.reset();
      }

   }

   /**
    * Null before init, since channelManager is created there.
    */
   public AuthTask getCurrentChannel() {
      return this.channelManager == null ? null : this.channelManager.getTask();
   }

   public Activity getTopActivity() {
      return StateDispatcher.getInstance().getCurrentActivity();
   }

   /**
    * State 0 is the one ensureState treats as connected, so no restart then; before init nothing
    * happens.
    */
   public void refreshChannelStatus() {
      if (this.channelManager != null) {
         if (this.channelManager.getState() == 0) {
            LOG.d(ByteCodec.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 51));
            return;
         }

         this.channelManager.start();
      }

   }

   public boolean isSelfCheck() {
      return this.selfCheck;
   }

   /**
    * On the main thread, sends nothing unless the channel is connected and the helper reports
    * secretary support; no toast either way.
    */
   public void showSecretaryView() {
      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.ensureState(false)) {
               if (!UnionSdkManager.this.secretaryHelper.isSecretarySupported()) {
                  return;
               }

               ShowSecretaryCommand cmd = new ShowSecretaryCommand();
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.packageName, cmd);
            }

         }
      });
   }

   /**
    * Reason 20002 separates this logout from the 20000 sent on exit confirm and the 20001 sent
    * from state 6.
    */
   public void logout() {
      this.requestLogout(20002);
   }

   /**
    * Both this and refreshFloatingView go through checkAndShowAssist, so the view appears only in
    * state 4 and only if its login and version checks pass.
    */
   public void showFloatingView() {
      this.checkAndShowAssist(StringDecoder.decode(new byte[]{}, 235));
   }

   public void refreshFloatingView() {
      this.checkAndShowAssist(StringDecoder.decode(new byte[]{}, 23));
   }

   private int getAppTypeValue() {
      return this.appType;
   }

   /**
    * Requires a non-empty cp order number; the info is then marked as pushed by the SDK and passed
    * to payInternal, otherwise -1 is answered at once.
    */
   public void payWithOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
      if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo())) {
         payInfo.setPushBySdk(true);
         this.payInternal(activity, payInfo, callback);
      } else {
         this.notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
      }

   }

   /**
    * checkInitialized toasts when the channel is not connected; an unsupported light only logs a
    * warning and sends nothing.
    */
   public void showCoolLight(final int level) {
      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               if (!UnionSdkManager.this.secretaryHelper.isCoolLightSupported()) {
                  LOG.w(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 181));
                  return;
               }

               ShowCoolLightCommand showCoolLightCmd = new ShowCoolLightCommand();
               showCoolLightCmd.setLevel(level);
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), showCoolLightCmd);
            }

         }
      });
   }

   /**
    * A null activity is ignored. When ready, any deferred request is cleared, channel info
    * reloaded and, if checkLogin allows, a type 2 jump is sent with the channel plus a flag added
    * only when PrefStore holds true under the host's package name.
    */
   public void startLogin(final Activity activity) {
      if (activity == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               ChannelInfoManager.getInstance().loadChannelInfo();
               UnionSdkManager.this.pendingAction = -1;
               if (UnionSdkManager.this.secretaryHelper.checkLogin(activity, UnionSdkManager.this.appType)) {
                  HashMap<String, String> params = new HashMap<>();
                  params.put(ByteCodec.decode(new byte[]{}, 194), String.valueOf(false));
                  String channel = SdkManager.getInstance(UnionSdkManager.this.context).getChannel();
                  params.put(StringDecoder.decode(new byte[]{}, 146), channel);
                  if (PrefStore.getInstance(activity).getBoolean(activity.getPackageName(), false)) {
                     LOG.i(StringDecoder.decode(new byte[]{}, 72), ByteCodec.decode(new byte[]{}, 240));
                     params.put(StringDecoder.decode(new byte[]{}, 42), String.valueOf(true));
                  }

                  String[] values = {StringDecoder.decode(new byte[]{}, 104)};
                  ReportHelper.reportEvent(UnionSdkManager.this.context, StringDecoder.decode(new byte[]{}, 144), values);
                  JumpCommand cmd = new JumpCommand(activity, 2, params);
                  CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
               }
            } else {
               // Not ready: the activity is kept for replay as pending action 0 and a
               // non-cancelable progress dialog is shown.
               UnionSdkManager.this.pendingAction = 0;
               UnionSdkManager.this.activity = activity;
               UnionSdkManager.this.showProgressDialog(activity);
               LOG.i(ByteCodec.decode(new byte[]{}, 45), ByteCodec.decode(new byte[]{}, 227));
            }

         }
      });
   }

   /**
    * Counts are dropped with an error log until registerSecretary has run.
    */
   public void notifySecretaryCount(int count) {
      if (!this.secretaryRegistered) {
         LOG.e(ByteCodec.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 18));
         return;
      }

      this.secretaryHandler.onMessageCountChanged(count);
   }

   public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
      this.payWithOrder(activity, payInfo, callback);
   }

   /**
    * The callback hears only the first confirm after exit(), since it is cleared here; the logout
    * request with reason 20000 goes out before the game is told to exit. The secretary helper is
    * reset even with no pending callback.
    */
   public void onExitConfirm(String cpOrderNo) {
      String log = ByteCodec.decode(new byte[]{}, 53) + cpOrderNo;
      LOG.d(StringDecoder.decode(new byte[]{}, 188), log);
      if (this.exitCallback != null) {
         this.requestLogout(20000);
         this.exitCallback.onExitConfirm();
         this.exitCallback = null;
      }

      if (this.secretaryHelper != null) {
         this.secretaryHelper.reset();
      }

   }

   /**
    * Same cp order number check as payWithOrder, but forwards the channel to
    * payWithChannelInternal.
    */
   public void payWithChannel(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int channel) {
      if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo())) {
         payInfo.setPushBySdk(true);
         this.payWithChannelInternal(activity, payInfo, callback, channel);
      } else {
         this.notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
      }

   }

   /**
    * Fills identity fields into payInfo by app type and returns its map plus one extra entry. Type
    * 1 with a stored session copies key, ext uid and token from the session and the entry holds
    * the ext uid; type 2 copies ext uid into uid; other types only log. In every case but the
    * first the extra entry is null.
    */
   private Map<String, String> buildPayMap(VivoPayInfo payInfo) {
      String vivoUid;
      if (this.appType == 1) {
         Session registeredSession = SessionManager.getInstance().getSessionForPackage(this.packageName);
         if (registeredSession != null) {
            vivoUid = registeredSession.getExtUid();
            payInfo.setUid(registeredSession.getKey());
            payInfo.setExtUid(registeredSession.getExtUid());
            payInfo.setToken(registeredSession.getToken());
         } else {
            vivoUid = null;
         }
      } else {
         if (this.appType == 2) {
            payInfo.setUid(payInfo.getExtUid());
         } else {
            LOG.e(ByteCodec.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 194));
         }

         vivoUid = null;
      }

      Map<String, String> params = payInfo.toMapParams();
      params.put(StringDecoder.decode(new byte[]{}, 44), vivoUid);
      return params;
   }

   private String getCachedPackageName() {
      return this.packageName;
   }

   /**
    * Statuses 0 and 1 reach account callbacks as a logout with that status as the logout type; any
    * other status only resets the secretary helper. The assist view is hidden in both cases.
    */
   public void onLogoutResult(int status) {
      String log = ByteCodec.decode(new byte[]{}, 214) + status;
      LOG.i(StringDecoder.decode(new byte[]{}, 92), log);
      if (status != 0 && status != 1) {
         if (this.secretaryHelper != null) {
            this.secretaryHelper.reset();
         }
      } else {
         this.onAccountLoginResult(2, null, status);
      }

      this.hideAssistView(this.context.getPackageName(), 0L, ByteCodec.decode(new byte[]{}, 152));
   }

   /**
    * Empty agreement numbers are ignored. An empty or non-integer code becomes -100: "12" gives
    * 12, "x" gives -100 after a log line.
    */
   public void onSignPayResult(String resultCode, String message, String cpAgreementNo) {
      String log = StringDecoder.decode(new byte[]{}, 235) + resultCode + ByteCodec.decode(new byte[]{}, 65) + message + ByteCodec.decode(new byte[]{}, 82) + cpAgreementNo;
      LOG.d(ByteCodec.decode(new byte[]{}, 44), log);
      if (!TextUtils.isEmpty(cpAgreementNo)) {
         int status = -100;
         try {
            if (!TextUtils.isEmpty(resultCode)) {
               status = Integer.valueOf(resultCode);
            }
         } catch (NumberFormatException e) {
            String exceptionInfo = e.toString();
            LOG.i(StringDecoder.decode(new byte[]{}, 159), exceptionInfo);
         }

         // remove both fetches and unregisters, so a repeated result for the same agreement number
         // finds nothing.
         SignPayResultCallback callback = this.signPayCallbacks.remove(cpAgreementNo);
         if (callback != null) {
            callback.onSignPayResult(status, message);
         }
      }

   }

   public String getOpenId() {
      return PrefStore.getInstance(this.context).getOpenId();
   }

   /**
    * One-shot: the callback is cleared after its first status.
    */
   public void onVibrateStatus(int status) {
      VibrateStatusCallback callback = this.vibrateStatusCallback;
      if (callback != null) {
         callback.onReceivedVibrateStatus(status);
         this.vibrateStatusCallback = null;
      }

   }

   public void clearPluginCallback() {
      this.pluginCallback = null;
   }

   /**
    * Same as ensureState(true): true only in state 0, with a toast when the channel is in any
    * other state except 2.
    */
   private boolean checkInitialized() {
      return this.ensureState(true);
   }

   public void notifyMissOrder(String cpOrderNo) {
      // Before initMissOrder has built the manager, responses are dropped.
      if (this.missOrderManager != null) {
         this.missOrderManager.handleOrderResponse(cpOrderNo);
      }

   }

   /**
    * A second call while a context is held only logs and returns; after clearContext it runs again
    * in full. The handler must exist before anything posts, the receiver needs the stored context,
    * and the listeners use appFeatures and handler.
    */
   public void init(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
      if (this.context != null) {
         LOG.w(ByteCodec.decode(new byte[]{}, 130), ByteCodec.decode(new byte[]{}, 24));
         return;
      }

      // The application context is kept rather than the argument itself, so the singleton does not
      // hold on to an activity.
      this.context = context.getApplicationContext();
      this.initialized = true;
      SdkInitializer.getInstance().init(context, appId, configInfo);
      SdkManager.getInstance(this.context).setAppId(appId);
      this.selfCheck = configInfo.isSelfCheck();
      this.appType = configInfo.getAppType();
      this.packageName = this.context.getPackageName();
      String pn = ByteCodec.decode(new byte[]{}, 246) + this.packageName;
      LOG.i(StringDecoder.decode(new byte[]{}, 128), pn);
      // Main-looper handler: runnables from postToHandler and the delayed work in listeners run on
      // the UI thread.
      this.handler = new Handler(this.context.getMainLooper());
      this.appFeatures = new AppFeatures(this.context, this.appType);
      this.registerNetworkReceiver();
      this.secretaryHelper = new SecretaryHelper(this.context);
      this.channelManager = new AuthController(this.context, appId, this.appType);
      // The channel starts here only when reporting is enabled; with it disabled, onServiceBound
      // also returns early.
      if (ReportManager.getInstance().isEnabled()) {
         this.channelManager.start();
      }

      this.initListeners();
   }

   public void onExitCancel(String cpOrderNo) {
      String log = ByteCodec.decode(new byte[]{}, 171) + cpOrderNo;
      LOG.d(ByteCodec.decode(new byte[]{}, 155), log);
      // One-shot: the callback from exit() hears the cancel once and is cleared.
      VivoExitCallback callback = this.exitCallback;
      if (callback != null) {
         callback.onExitCancel();
         this.exitCallback = null;
      }

   }

   private void logPayInfo(VivoPayInfo payInfo) {
      String log = ByteCodec.decode(new byte[]{}, 74) + payInfo;
      LOG.d(ByteCodec.decode(new byte[]{}, 254), log);
   }

   /**
    * Forwarded only once setSecretaryHandler has stored a handler.
    */
   public void onSecretaryEnable(boolean enable, int code) {
      SecretaryHandler secretary = this.secretaryHandler;
      if (secretary != null) {
         secretary.onSecretaryEnable(enable, code);
      }

   }

   /**
    * Creates a fresh non-cancelable dialog per deferred request and replaces the field, so
    * dismissProgressDialog reaches only the latest. A null or finishing activity gets no dialog
    * and no timeout.
    */
   private void showProgressDialog(final Activity activity) {
      if (activity != null && !activity.isFinishing()) {
         this.progressDialog = new ProgressDialog(activity);
         this.progressDialog.setCanceledOnTouchOutside(false);
         this.progressDialog.setCancelable(false);
         this.progressDialog.setMessage(SdkConfig.getString(ByteCodec.decode(new byte[]{}, 119)));
         if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
         }

         // Closes the dialog again if the service has not come up within three seconds.
         this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               UnionSdkManager.this.dismissProgressDialog(activity);
               // After the timeout a channel still not in state 0 produces a short toast; 0 is
               // Toast.LENGTH_SHORT.
               if (UnionSdkManager.this.channelManager != null && UnionSdkManager.this.channelManager.getState() != 0) {
                  Toast.makeText(UnionSdkManager.this.context, SdkConfig.getString(StringDecoder.decode(new byte[]{}, 52)), 0).show();
               }

            }
         }, 3000L);
      }
   }

   /**
    * Same gate as showCoolLight: a toast when not connected, a warning when vibration is
    * unsupported.
    */
   public void vibrate(final int effectID) {
      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               if (!UnionSdkManager.this.secretaryHelper.isVibrateSupported()) {
                  LOG.w(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 133));
                  return;
               }

               GameVibrateCommand vibrateCmd = new GameVibrateCommand();
               vibrateCmd.setEffectID(effectID);
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), vibrateCmd);
            }

         }
      });
   }

   /**
    * Uses the same support check as vibrate, so an unsupported device only logs.
    */
   public void cancelVibrate() {
      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               if (!UnionSdkManager.this.secretaryHelper.isVibrateSupported()) {
                  LOG.w(ByteCodec.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 166));
                  return;
               }

               CancelVibrateCommand vibrateCmd = new CancelVibrateCommand();
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), vibrateCmd);
            }

         }
      });
   }

   /**
    * The callback set by bindPluginCallback stays bound after use, so later codes reach it too
    * until clearPluginCallback.
    */
   public void notifyPlugin(int code) {
      VerifyCallback callback = this.pluginCallback;
      if (callback != null) {
         callback.onResult(code);
      }

   }

   /**
    * Must be called from the host's own package; from another one it reports, clears the ready
    * flag and returns. Otherwise it sets up miss-order handling now or defers it as pending action
    * 6.
    */
   public void initMissOrder(Context context, MissOrderEventHandler handler) {
      if (!this.secretaryHelper.isSameHost(context)) {
         String[] values = new String[0];
         ReportHelper.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 106), values);
         this.commandReady = false;
         LOG.e(ByteCodec.decode(new byte[]{}, 6), ByteCodec.decode(new byte[]{}, 139));
         return;
      }

      // A missing context or handler throws instead of returning.
      if (this.context == null) {
         throw new RuntimeException(ByteCodec.decode(new byte[]{}, 167));
      }

      if (handler == null) {
         throw new RuntimeException(StringDecoder.decode(new byte[]{}, 149));
      }

      if (this.checkInitialized()) {
         this.pendingAction = -1;
         // On the ready path the first stored handler is kept and later ones ignored; the deferred
         // path below replaces it with the newest.
         if (this.missOrderHandler == null) {
            this.missOrderHandler = handler;
         }

         this.initMissOrderHandler();
      } else {
         this.pendingAction = 6;
         this.missOrderHandler = handler;
         LOG.i(ByteCodec.decode(new byte[]{}, 179), ByteCodec.decode(new byte[]{}, 255));
      }

   }

   /**
    * Null or empty lists only log. The list reaches the manager on the main thread, while the
    * joined string and the report are built on the calling thread.
    */
   public void reportMissOrders(final List<String> cpOrderNumberList) {
      if (cpOrderNumberList != null && !cpOrderNumberList.isEmpty()) {
         if (!this.commandReady) {
            LOG.e(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 234));
            return;
         }

         if (this.missOrderManager == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 90));
         }

         this.postToHandler(new Runnable() {
            @Override
            public void run() {
               UnionSdkManager.this.missOrderManager.sendCompleteOrders(cpOrderNumberList);
            }
         });
         StringBuilder orderListBuilder = new StringBuilder();

         // A separator goes between items only: three numbers a, b, c yield a, separator, b,
         // separator, c with none at the end.
         for (int i = 0; i < cpOrderNumberList.size(); i++) {
            orderListBuilder.append(cpOrderNumberList.get(i));
            if (i < cpOrderNumberList.size() - 1) {
               orderListBuilder.append(StringDecoder.decode(new byte[]{}, 156));
            }
         }

         // The report label depends on whether any of these numbers is among the transaction
         // numbers the manager has stored.
         boolean containsAny = this.missOrderManager.containsAnyStoredTransNo(cpOrderNumberList);
         if (!TextUtils.isEmpty(orderListBuilder.toString())) {
            ReportHelper.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 4), containsAny ? StringDecoder.decode(new byte[]{}, 185) : StringDecoder.decode(new byte[]{}, 37), orderListBuilder.toString());
         }

         return;
      }

      LOG.e(ByteCodec.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 116));
   }

   /**
    * Code 1 makes every account callback get onVivoAccountLoginCancel; authCode is not read.
    */
   public void onLoginCancel(String authCode) {
      LOG.i(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 69));
      this.onAccountLoginResult(1, null, -1);
      String[] values = {};
      ReportHelper.reportEvent(this.context, ByteCodec.decode(new byte[]{}, 150), values);
   }

   public void clearPluginListener() {
      this.pluginListener = null;
   }

   /**
    * On the main thread: a PluginServiceClient before version 600, or any other task type,
    * confirms at once; a newer plugin gets jump type 31 and the answer returns through
    * onExitConfirm or onExitCancel using the stored callback.
    */
   public void exit(final Activity activity, final VivoExitCallback callback) {
      if (activity == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            UnionSdkManager.this.exitCallback = callback;
            AuthTask authTask = UnionSdkManager.this.channelManager.getTask();
            if (authTask instanceof PluginServiceClient) {
               if (((PluginServiceClient) authTask).isVersionBefore600()) {
                  UnionSdkManager.this.exitCallback.onExitConfirm();
                  UnionSdkManager.this.exitCallback = null;
                  return;
               }

               JumpCommand exitCmd = new JumpCommand(activity, 31, null);
               CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), exitCmd);
               return;
            }

            UnionSdkManager.this.exitCallback.onExitConfirm();
            UnionSdkManager.this.exitCallback = null;
         }
      });
   }

   /**
    * Reports the code, answers the callback once and clears it.
    */
   private void onRealNameStatus(int code) {
      String[] values = {String.valueOf(code)};
      ReportHelper.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 213), values);
      this.realNameCallback.onRealNameStatus(code);
      this.realNameCallback = null;
   }

   /**
    * Null callbacks are dropped before posting; the set is modified on the main thread. The
    * activity is not read.
    */
   public void addAccountCallback(Activity activity, final VivoAccountCallback callback) {
      if (callback == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.accountCallbacks == null) {
               UnionSdkManager.this.accountCallbacks = new HashSet<>();
            }

            UnionSdkManager.this.accountCallbacks.add(callback);
         }
      });
   }

   /**
    * Legacy plugins answer false with null code and message at once; otherwise the reply comes
    * through onCommunityResult.
    */
   public void requestCommunity(final VivoCommunityCallback callback) {
      if (this.context == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               UnionSdkManager.this.communityCallback = callback;
               AuthTask authTask = UnionSdkManager.this.channelManager.getTask();
               if (authTask instanceof PluginServiceClient && ((PluginServiceClient) authTask).isLegacyPlugin()) {
                  UnionSdkManager.this.communityCallback.onCommunityResult(false, null, null);
                  UnionSdkManager.this.communityCallback = null;
                  return;
               }

               RequestCommunityCommand cmd = new RequestCommunityCommand();
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), cmd);
            }

         }
      });
   }

   /**
    * One-shot: the stored callback answers once and is cleared.
    */
   public void onCommunityResult(boolean result, String code, String msg) {
      VivoCommunityCallback callback = this.communityCallback;
      if (callback != null) {
         callback.onCommunityResult(result, code, msg);
         this.communityCallback = null;
      }

   }

   /**
    * Sent only while connected; checkInitialized toasts otherwise and the role info is not kept
    * for later.
    */
   public void reportRoleInfo(final VivoRoleInfo roleInfo) {
      if (this.context == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               RoleInfoReportCommand cmd = new RoleInfoReportCommand();
               cmd.setCommandParams(roleInfo);
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), cmd);
            }

         }
      });
   }

   /**
    * Null info or activity returns with no callback. For app type 2 the selected app id is set
    * from the ext uid on the calling thread, before posting.
    */
   public void payInternal(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
      if (payInfo == null) {
         return;
      }
      if (activity == null) {
         return;
      }
      if (this.appType == 2) {
         SessionManager.getInstance().setSelectedAppId(payInfo.getExtUid());
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            boolean ready = UnionSdkManager.this.checkInitialized();
            int clientType = 1;
            if (ready) {
               UnionSdkManager.this.pendingAction = -1;
               // Infos carrying a second number need the helper's check; a failure returns without
               // calling back.
               if (payInfo.hasSecondNum() && !UnionSdkManager.this.secretaryHelper.checkSecondNum(activity)) {
                  return;
               }

               // checkPay receives the callback and decides whether to go on; the callback is
               // registered under its callback key only after it passes.
               if (UnionSdkManager.this.secretaryHelper.checkPay(activity, payInfo, callback, UnionSdkManager.this.appType)) {
                  UnionSdkManager.this.reportPayStart();
                  UnionSdkManager.this.payCallbacks.put(payInfo.getCallbackKey(), callback);
                  JumpCommand cmd = null;
                  int appVersionCode = Helpers.getAppVersionCode(UnionSdkManager.this.context, StringDecoder.decode(new byte[]{}, 194));
                  // Withhold pay uses code 45 with buildPayMap. No ext uid and no access openid
                  // uses 27 below version 1500 (after unit conversion and registering client type
                  // 0) or 39 otherwise. With either id, versions below 1500 first register the app
                  // type (1 when it is -1), then code 3 with buildPayMap. E.g. version 1400 with
                  // no ids gives 27.
                  if (payInfo.isWithHoldPay()) {
                     cmd = new JumpCommand(activity, 45, UnionSdkManager.this.buildPayMap(payInfo));
                  } else if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                     if (appVersionCode < 1500) {
                        payInfo.unitConvert();
                        AuthTask task = UnionSdkManager.this.channelManager.getTask();
                        if (task instanceof PluginServiceClient) {
                           ((PluginServiceClient) task).registerClient(0);
                           cmd = new JumpCommand(activity, 27, payInfo.toMapParams());
                        }
                     } else {
                        cmd = new JumpCommand(activity, 39, payInfo.toMapParams());
                     }
                  } else {
                     if (appVersionCode < 1500) {
                        if (UnionSdkManager.this.appType != -1) {
                           clientType = UnionSdkManager.this.appType;
                        }

                        AuthTask task = UnionSdkManager.this.channelManager.getTask();
                        if (task instanceof PluginServiceClient) {
                           ((PluginServiceClient) task).registerClient(clientType);
                        }
                     }

                     Map<String, String> params = UnionSdkManager.this.buildPayMap(payInfo);
                     cmd = new JumpCommand(activity, 3, params);
                  }

                  UnionSdkManager.this.logPayInfo(payInfo);
                  CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                  ReportHelper.reportPayOrder(activity, payInfo);
               }
            } else {
               // Deferred as pending action 1; the replay calls payInternal with the same info
               // object, so the SDK-pushed flag set by payWithOrder stays.
               UnionSdkManager.this.pendingAction = 1;
               UnionSdkManager.this.activity = activity;
               UnionSdkManager.this.payInfo = payInfo;
               UnionSdkManager.this.payCallback = callback;
               UnionSdkManager.this.showProgressDialog(activity);
            }

         }
      });
   }

   /**
    * Same flow as payInternal with the channel added to the map under a key that varies by branch;
    * there is no withhold branch, and checkPay also gets the channel, app type and whether an ext
    * uid is present.
    */
   public void payWithChannelInternal(final Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback, final int channel) {
      if (payInfo == null) {
         return;
      }
      if (activity == null) {
         return;
      }
      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               UnionSdkManager.this.pendingAction = -1;
               boolean hasExtUid = !TextUtils.isEmpty(payInfo.getExtUid());
               if (payInfo.hasSecondNum() && !UnionSdkManager.this.secretaryHelper.checkSecondNum(activity)) {
                  return;
               }

               if (UnionSdkManager.this.secretaryHelper.checkPay(activity, payInfo, callback, channel, UnionSdkManager.this.appType, hasExtUid)) {
                  UnionSdkManager.this.reportPayStart();
                  UnionSdkManager.this.payCallbacks.put(payInfo.getCallbackKey(), callback);
                  JumpCommand cmd = null;
                  // No ids: below 1500, code 27 after unit conversion and client type 0; otherwise
                  // 39. With an id, code 40 with buildPayMap, set only when the task is a
                  // PluginServiceClient.
                  if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                     if (Helpers.getAppVersionCode(UnionSdkManager.this.context, ByteCodec.decode(new byte[]{}, 110)) < 1500) {
                        payInfo.unitConvert();
                        Map<String, String> params = payInfo.toMapParams();
                        String channelValue = String.valueOf(channel);
                        params.put(StringDecoder.decode(new byte[]{}, 195), channelValue);
                        AuthTask authTask = UnionSdkManager.this.channelManager.getTask();
                        if (authTask instanceof PluginServiceClient) {
                           ((PluginServiceClient) authTask).registerClient(0);
                           cmd = new JumpCommand(activity, 27, params);
                        }
                     } else {
                        Map<String, String> params = payInfo.toMapParams();
                        String channelValue = String.valueOf(channel);
                        params.put(StringDecoder.decode(new byte[]{}, 110), channelValue);
                        cmd = new JumpCommand(activity, 39, params);
                     }
                  } else {
                     AuthTask authTask = UnionSdkManager.this.channelManager.getTask();
                     Map<String, String> params = UnionSdkManager.this.buildPayMap(payInfo);
                     String channelValue = String.valueOf(channel);
                     params.put(ByteCodec.decode(new byte[]{}, 58), channelValue);
                     if (authTask instanceof PluginServiceClient) {
                        cmd = new JumpCommand(activity, 40, params);
                     }
                  }

                  UnionSdkManager.this.logPayInfo(payInfo);
                  CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                  ReportHelper.reportPayOrder(activity, payInfo);
               }
            } else {
               // Pending action 2 also keeps the channel so the replay passes it back.
               UnionSdkManager.this.pendingAction = 2;
               UnionSdkManager.this.activity = activity;
               UnionSdkManager.this.payInfo = payInfo;
               UnionSdkManager.this.payCallback = callback;
               UnionSdkManager.this.payChannel = channel;
               UnionSdkManager.this.showProgressDialog(activity);
            }

         }
      });
   }

   /**
    * Null callback: nothing happens. Null info: -3 synchronously. Null activity: silent return.
    * When ready, info failing check() gets -3 and a refused helper check gets -1, neither
    * registering the callback.
    */
   public void signPay(final Activity activity, final SignPayInfo signPayInfo, final SignPayResultCallback callback) {
      if (callback == null) {
         return;
      }
      if (signPayInfo == null) {
         callback.onSignPayResult(-3, null);
         return;
      }
      if (activity == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               UnionSdkManager.this.pendingAction = -1;
               if (!signPayInfo.check()) {
                  String info = signPayInfo.toString();
                  LOG.d(ByteCodec.decode(new byte[]{}, 167), info);
                  callback.onSignPayResult(-3, null);
                  return;
               }

               if (!UnionSdkManager.this.secretaryHelper.checkSignPay(activity)) {
                  callback.onSignPayResult(-1, null);
                  return;
               }

               // Registered under the agreement number before the command goes out, matching the
               // lookup in onSignPayResult.
               UnionSdkManager.this.signPayCallbacks.put(signPayInfo.getCpAgreementNo(), callback);
               // An empty uid is filled from the stored session's key when a session exists.
               if (TextUtils.isEmpty(signPayInfo.getUid())) {
                  Session session = SessionManager.getInstance().getSessionForPackage(UnionSdkManager.this.packageName);
                  if (session != null) {
                     signPayInfo.setUid(session.getKey());
                  }
               }

               JumpCommand cmd = new JumpCommand(activity, 49, signPayInfo.toMapParams());
               CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
            } else {
               UnionSdkManager.this.pendingAction = 5;
               UnionSdkManager.this.activity = activity;
               UnionSdkManager.this.signPayInfo = signPayInfo;
               UnionSdkManager.this.signPayCallback = callback;
               UnionSdkManager.this.showProgressDialog(activity);
            }

         }
      });
   }

   /**
    * Assigns the next transaction number, registers the callback under it and adds a flag entry.
    * Version codes below 622 answer -1 at once and remove the callback; e.g. 621 fails, 622 sends
    * jump code 13.
    */
   public void recharge(final Activity activity, final VivoRechargeInfo rechargeInfo, final VivoPayCallback callback) {
      if (activity == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               UnionSdkManager.this.pendingAction = -1;
               rechargeInfo.setTransNo(String.valueOf(UnionSdkManager.nextTransNo()));
               Map<String, String> params = rechargeInfo.toMapParams();
               UnionSdkManager.this.payCallbacks.put(rechargeInfo.getTransNo(), callback);
               params.put(ByteCodec.decode(new byte[]{}, 114), String.valueOf(true));
               if (Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 93)) < 622) {
                  String transNo = rechargeInfo.getTransNo();
                  OrderResultInfo resultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                  UnionSdkManager.this.notifyPayResult(-1, resultInfo, UnionSdkManager.this.payCallbacks.get(transNo));
                  UnionSdkManager.this.payCallbacks.remove(transNo);
                  return;
               }

               JumpCommand cmd = new JumpCommand(activity, 13, params);
               CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
            } else {
               // Pending action 3 keeps the recharge info and callback; the replay assigns a fresh
               // transaction number.
               UnionSdkManager.this.pendingAction = 3;
               UnionSdkManager.this.activity = activity;
               UnionSdkManager.this.rechargeInfo = rechargeInfo;
               UnionSdkManager.this.payCallback = callback;
               UnionSdkManager.this.showProgressDialog(activity);
            }

         }
      });
   }

   /**
    * Sent only while connected; no toast otherwise.
    */
   private void showAssistView(String packageName, int width, int height, boolean fullscreen, String reason) {
      if (this.ensureState(false)) {
         ShowAssitViewCommand assitViewCommand = new ShowAssitViewCommand();
         assitViewCommand.setCommandParams(width, height, fullscreen, reason);
         CommandClient.getInstance().sendCommandToServer(packageName, assitViewCommand);
      }

   }

   /**
    * Gated like showAssistView; the delay travels inside the command.
    */
   private void hideAssistView(String packageName, long delay, String reason) {
      if (this.ensureState(false)) {
         HideAssitViewCommand assitViewCommand = new HideAssitViewCommand();
         assitViewCommand.setCommandParams(delay, reason);
         CommandClient.getInstance().sendCommandToServer(packageName, assitViewCommand);
      }

   }

   /**
    * Skips when no session exists and either the version code is below 1500 or initialized is
    * false; e.g. logged out at 1600 with initialized true goes on. The view is then shown only in
    * state 4.
    */
   private void checkAndShowAssist(String reason) {
      LOG.d(ByteCodec.decode(new byte[]{}, 15), ByteCodec.decode(new byte[]{}, 116));
      boolean isLogin = SessionManager.getInstance().getSessionForPackage(this.context.getPackageName()) != null;
      boolean oldVersion = Helpers.getAppVersionCode(this.context, ByteCodec.decode(new byte[]{}, 97)) < 1500;
      if (!isLogin && (oldVersion || !this.initialized)) {
         String log = StringDecoder.decode(new byte[]{}, 254) + isLogin + ByteCodec.decode(new byte[]{}, 124) + oldVersion + StringDecoder.decode(new byte[]{}, 8) + this.initialized;
         LOG.i(ByteCodec.decode(new byte[]{}, 167), log);
         return;
      }

      if (StateDispatcher.getInstance().getState() == 4) {
         if (this.screenSize == null) {
            this.screenSize = SdkManager.getInstance(this.context).getScreenSize();
         }

         Activity topActivity = this.getTopActivity();
         // With no top activity the view is treated as fullscreen.
         boolean fullscreen = topActivity != null ? Helpers.isFullScreen(topActivity) : true;
         String hostPackage = this.context.getPackageName();
         int[] size = this.screenSize;
         this.showAssistView(hostPackage, size[0], size[1], fullscreen, reason);
      }

   }

   /**
    * The state is checked now and the delay only goes into the command; in state 4 nothing is
    * hidden.
    */
   private void hideAssistViewIfNotGame(long delay, String reason) {
      String log = StringDecoder.decode(new byte[]{}, 185) + reason;
      LOG.d(StringDecoder.decode(new byte[]{}, 150), log);
      if (StateDispatcher.getInstance().getState() != 4) {
         this.hideAssistView(this.context.getPackageName(), delay, reason);
      }

   }

   // Returns true only when the channel is connected; restarts it when it is neither connected nor connecting.
   private boolean ensureState(boolean showToast) {
      // A null context throws before any state check, so callers after clearContext get an
      // exception rather than false.
      if (this.context == null) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 234));
      }

      final int state = this.channelManager.getState();
      boolean result = false;
      // State 1 and any state other than 0 and 2 log a warning with a stack trace, plus a toast
      // when asked; state 2 neither warns nor restarts.
      if (state != 2 && state != 0) {
         if (showToast) {
            Toast.makeText(this.context, SdkConfig.getString(ByteCodec.decode(new byte[]{}, 145)), 0).show();
         }

         String log = StringDecoder.decode(new byte[]{}, 47) + state;
         Throwable trace = new Throwable();
         LOG.w(StringDecoder.decode(new byte[]{}, 191), log, trace);
      }

      // Called with another package's context, this throws even when connected.
      if (!isSameHost(this.context)) {
         throw new IllegalArgumentException(ByteCodec.decode(new byte[]{}, 17));
      }

      if (state != 0 && state != 2 && state != 1) {
         this.postToHandler(new Runnable() {
            @Override
            public void run() {
               String log = ByteCodec.decode(new byte[]{}, 199) + state;
               LOG.i(StringDecoder.decode(new byte[]{}, 230), log);
               UnionSdkManager.this.channelManager.start();
            }
         });
      }

      // Same as state == 0, since result is only ever false.
      return state == 0 ? true : result;
   }

   /**
    * Before init the handler is null and the runnable is dropped without running or calling back.
    */
   private void postToHandler(Runnable runnable) {
      Handler mainHandler = this.handler;
      if (mainHandler != null) {
         mainHandler.post(runnable);
      }

   }

   /**
    * Treated as an automatic login, so account callbacks are notified.
    */
   public void login(Session session) {
      this.login(session, false, ByteCodec.decode(new byte[]{}, 169));
   }

   /**
    * Requests the assist view, tells the service about the login with the app id and manual flag,
    * and for automatic logins also notifies account callbacks with code 0 and reports. from is not
    * read.
    */
   public void login(Session session, boolean isManual, String from) {
      String log = ByteCodec.decode(new byte[]{}, 69) + isManual;
      LOG.i(ByteCodec.decode(new byte[]{}, 216), log);
      if (this.context == null) {
         return;
      }

      this.checkAndShowAssist(ByteCodec.decode(new byte[]{}, 40));
      ClientLoginCommand cmd = new ClientLoginCommand();
      cmd.setCommandParams(SdkManager.getInstance(this.context).getAppId(), isManual);
      CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
      if (!isManual) {
         this.onAccountLoginResult(0, session, -1);
         String[] values = {};
         ReportHelper.reportEvent(this.context, ByteCodec.decode(new byte[]{}, 220), values);
      }

   }

   /**
    * Success path with code 0; the key is the cp order number or the transaction number as the
    * flag says, and the entry is removed even when no callback matched.
    */
   public void onPayResult(OrderResultInfo resultInfo, boolean useCpOrderNumber) {
      String log = ByteCodec.decode(new byte[]{}, 147) + resultInfo.toString();
      LOG.d(ByteCodec.decode(new byte[]{}, 204), log);
      String orderKey;
      if (useCpOrderNumber) {
         orderKey = resultInfo.getCpOrderNumber();
      } else {
         orderKey = resultInfo.getTransNo();
      }

      this.notifyPayResult(0, resultInfo, this.payCallbacks.get(orderKey));
      this.removePayCallback(orderKey);
   }

   /**
    * Empty or non-numeric codes give -100, e.g. "-2" gives -2 and "abc" gives -100.
    */
   public void onPayResultWithCode(OrderResultInfo resultInfo, String code, boolean useCpOrderNumber) {
      String log = ByteCodec.decode(new byte[]{}, 167) + resultInfo.toString() + StringDecoder.decode(new byte[]{}, 179) + code;
      LOG.d(ByteCodec.decode(new byte[]{}, 169), log);
      String orderKey;
      if (useCpOrderNumber) {
         orderKey = resultInfo.getCpOrderNumber();
      } else {
         orderKey = resultInfo.getTransNo();
      }

      VivoPayCallback callback = this.payCallbacks.get(orderKey);
      if (callback != null) {
         int resultCode = -100;
         try {
            if (!TextUtils.isEmpty(code)) {
               resultCode = Integer.valueOf(code);
            }
         } catch (NumberFormatException e) {
            String exceptionInfo = e.toString();
            LOG.i(ByteCodec.decode(new byte[]{}, 144), exceptionInfo);
         }

         this.notifyPayResult(resultCode, resultInfo, callback);
      }

      this.removePayCallback(orderKey);
   }

   /**
    * flag is only logged; the callback gets -1.
    */
   public void onPayCancelled(OrderResultInfo resultInfo, boolean flag, boolean useCpOrderNumber) {
      String log = ByteCodec.decode(new byte[]{}, 152) + resultInfo.toString() + ByteCodec.decode(new byte[]{}, 66) + flag;
      LOG.d(ByteCodec.decode(new byte[]{}, 222), log);
      String orderKey;
      if (useCpOrderNumber) {
         orderKey = resultInfo.getCpOrderNumber();
      } else {
         orderKey = resultInfo.getTransNo();
      }

      this.notifyPayResult(-1, resultInfo, this.payCallbacks.get(orderKey));
      this.removePayCallback(orderKey);
   }

   /**
    * Overwrites the cached array in place and forwards to SdkManager; checkAndShowAssist then uses
    * these values without asking SdkManager.
    */
   public void setScreenSize(int width, int height) {
      if (this.screenSize == null) {
         this.screenSize = new int[2];
      }

      int[] size = this.screenSize;
      size[0] = width;
      size[1] = height;
      SdkManager.getInstance(this.context).setScreenSize(width, height);
   }

   /**
    * Both overloads delegate straight to the secretary helper.
    */
   public void updateState(int state, boolean enable) {
      this.secretaryHelper.updateState(state, enable);
   }

   public void updateState(boolean first, boolean second, int state) {
      this.secretaryHelper.updateState(first, second, state);
   }

   /**
    * Boolean.parseBoolean accepts "true" in any letter case, giving status 1; "yes", null or
    * anything else gives 2. Without a waiting callback nothing happens.
    */
   public void onRealNameResult(String cpOrderNo, String realName) {
      String log = ByteCodec.decode(new byte[]{}, 137) + cpOrderNo + ByteCodec.decode(new byte[]{}, 49) + realName;
      LOG.d(StringDecoder.decode(new byte[]{}, 118), log);
      if (this.realNameCallback != null) {
         if (realName != null) {
            if (Boolean.parseBoolean(realName)) {
               this.onRealNameStatus(1);
            } else {
               this.onRealNameStatus(2);
            }
         } else {
            this.onRealNameStatus(2);
         }
      }

   }

   /**
    * Skips both the callback and the report when either argument is null, so lookups that miss the
    * map end here.
    */
   public void notifyPayResult(int resultCode, OrderResultInfo resultInfo, VivoPayCallback callback) {
      if (resultInfo != null && callback != null) {
         callback.onVivoPayResult(resultCode, resultInfo);
         String[] values = {null, String.valueOf(resultCode), resultInfo.getTransNo()};
         ReportHelper.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 50), values);
      }

   }

   /**
    * Code 0 is login, 2 logout, anything else cancel. The stored flag is true only for code 0 with
    * a session and is written with commit, so it is saved before the callbacks run.
    */
   private void onAccountLoginResult(int code, Session session, int logoutType) {
      Context ctx = this.context;
      if (ctx != null) {
         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
         boolean loggedIn = code == 0 && session != null;
         preferences.edit().putBoolean(StringDecoder.decode(new byte[]{}, 43), loggedIn).commit();
         if (session != null) {
            SdkManager.getInstance(this.context).setUid(session.getKey());
         }
      }

      HashSet<VivoAccountCallback> callbacks = this.accountCallbacks;
      if (callbacks != null) {
         // HashSet iteration order is unspecified, so callbacks may run in any order.
         for (VivoAccountCallback vivoAccountCallback : callbacks) {
            if (vivoAccountCallback == null) {
               continue;
            }

            String callbackInfo = StringDecoder.decode(new byte[]{}, 84) + vivoAccountCallback.toString();
            LOG.d(ByteCodec.decode(new byte[]{}, 128), callbackInfo);
            // The access token falls back to the nickname when empty, and the account is masked
            // before it reaches the game.
            if (code == 0) {
               String accessToken = session.getAccessToken();
               if (TextUtils.isEmpty(accessToken)) {
                  LOG.i(StringDecoder.decode(new byte[]{}, 78), ByteCodec.decode(new byte[]{}, 10));
                  accessToken = session.getNickname();
               }

               vivoAccountCallback.onVivoAccountLogin(DataMasker.mask(session.getAccount()), session.getExtUid(), accessToken);
               PayOrderManager.getInstance().setCallerFromRequest(session);
               continue;
            }

            if (code == 2) {
               vivoAccountCallback.onVivoAccountLogout(logoutType);
               continue;
            }

            vivoAccountCallback.onVivoAccountLoginCancel();
         }
      }

   }

   /**
    * For the host's own package returns the local app type; for another package asks
    * CommandServer.
    */
   public static int getAppTypeFor(Context context, String packageName) {
      if (isSameHost(context)) {
         return getInstance().getAppTypeValue();
      }

      return CommandServer.getInstance(context).getAppType(packageName);
   }

   /**
    * False before init, when no package name is cached.
    */
   private static boolean isSameHost(Context context) {
      String hostPackageName = getInstance().getCachedPackageName();
      return !TextUtils.isEmpty(hostPackageName) && hostPackageName.equals(context.getPackageName());
   }

   /**
    * Version codes 1 to 639 fail at once; 640 and above, and 0 or less, send the query and wait
    * for onRealNameInfo.
    */
   public void requestRealName(final Activity activity, final VivoRealNameInfoCallback callback) {
      if (activity == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               UnionSdkManager.this.realNameInfoCallback = callback;
               int versionCode = Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 83));
               if (versionCode > 0 && versionCode < 640) {
                  if (UnionSdkManager.this.realNameInfoCallback != null) {
                     UnionSdkManager.this.realNameInfoCallback.onGetRealNameInfoFailed();
                     UnionSdkManager.this.realNameInfoCallback = null;
                  }
               } else {
                  GetRealNameInfoCommand cmd = new GetRealNameInfoCommand();
                  CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
               }
            }

         }
      });
   }

   /**
    * Age -1 means failure; the callback is cleared after one answer.
    */
   public void onRealNameInfo(boolean isRealName, int age) {
      VivoRealNameInfoCallback callback = this.realNameInfoCallback;
      if (callback != null) {
         if (age == -1) {
            callback.onGetRealNameInfoFailed();
         } else {
            callback.onGetRealNameInfoSucc(isRealName, age);
         }

         this.realNameInfoCallback = null;
      }

   }

   /**
    * Version codes of 640 or lower get an immediate result with an empty message, while
    * requestRealName accepts 640; newer ones register the callback under the event id and send the
    * command.
    */
   public void callRemote(final Context context, final String eventId, final String params, final VivoCallback callback) {
      String log = StringDecoder.decode(new byte[]{}, 127) + eventId;
      LOG.d(ByteCodec.decode(new byte[]{}, 170), log);
      if (context == null) {
         return;
      }

      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            if (UnionSdkManager.this.checkInitialized()) {
               if (Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 122)) <= 640) {
                  callback.onCallbackResult(eventId, ByteCodec.decode(new byte[]{}, 64), "");
                  return;
               }

               UnionSdkManager.this.vivoCallbacks.put(eventId, callback);
               VivoUnionCommand cmd = new VivoUnionCommand();
               cmd.setCommandParams(eventId, params);
               CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
            }

         }
      });
   }

   /**
    * The entry is removed even when no callback was registered.
    */
   public void onCallbackResult(String eventId, String resultCode, String msg) {
      VivoCallback callback = this.vivoCallbacks.get(eventId);
      if (callback != null) {
         callback.onCallbackResult(eventId, resultCode, msg);
      }

      this.vivoCallbacks.remove(eventId);
   }

   /**
    * Only the latest dialog in the field is reached, and the field keeps it after dismissal.
    */
   private void dismissProgressDialog(Activity activity) {
      if (activity != null && !activity.isFinishing()) {
         ProgressDialog dialog = this.progressDialog;
         if (dialog != null) {
            dialog.dismiss();
         }
      }

   }

   /**
    * The readiness check runs on the calling thread. The session stores openId as account, token
    * as password, nick as nickname and avatarUrl in the token field; registration and the command
    * run on the main thread.
    */
   public void registerLogin(Activity activity, final String openId, final String token, final String nick, final String avatarUrl) {
      if (this.context == null) {
         return;
      }

      if (this.checkInitialized()) {
         this.pendingAction = -1;
         final Session session = new Session();
         session.setAccount(openId);
         session.setPassword(token);
         session.setNickname(nick);
         session.setToken(avatarUrl);
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               SessionManager.getInstance().registerSession(UnionSdkManager.this.context.getPackageName(), session, null);
               RegisterLoginCommand cmd = new RegisterLoginCommand();
               cmd.setCommandParams(openId, token, nick, avatarUrl);
               CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), cmd);
            }
         });
      } else {
         // Deferred as pending action 4; the replay needs openId to be non-null.
         this.pendingAction = 4;
         this.showProgressDialog(activity);
         this.pendingOpenId = openId;
         this.activity = activity;
         this.pendingToken = token;
         this.pendingExtra1 = nick;
         this.pendingExtra2 = avatarUrl;
      }

   }

   /**
    * Only FORUM and SECRETARY do anything; other types are ignored.
    */
   public void jumpTo(VivoConstants.JumpType type) {
      if (type == null) {
         LOG.e(ByteCodec.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 194));
         return;
      }

      if (this.context == null) {
         LOG.e(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 22));
         return;
      }

      switch (type) {
      case FORUM:
         this.openForum();
         break;
      case SECRETARY:
         this.showSecretaryView();
         break;
      default:
         break;
      }

   }

   /**
    * Runs synchronously: not connected answers (false, 1), unsupported answers (false, 2),
    * otherwise registration is sent.
    */
   public void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
      if (secretaryHandler == null) {
         throw new RuntimeException(StringDecoder.decode(new byte[]{}, 247));
      }

      this.secretaryHandler = secretaryHandler;
      if (this.ensureState(false)) {
         if (!this.secretaryHelper.isSecretarySupported()) {
            this.secretaryHandler.onSecretaryEnable(false, 2);
            return;
         }

         this.registerSecretary();
      } else {
         this.secretaryHandler.onSecretaryEnable(false, 1);
      }

   }

   /**
    * The callback is stored first so onVibrateStatus can answer it: 1 when not connected, 2 when
    * unsupported, otherwise the service's status later.
    */
   public void queryVibrateStatus(final VibrateStatusCallback callback) {
      this.postToHandler(new Runnable() {
         @Override
         public void run() {
            UnionSdkManager.this.vibrateStatusCallback = callback;
            if (!UnionSdkManager.this.checkInitialized()) {
               UnionSdkManager.this.onVibrateStatus(1);
               return;
            }

            if (!UnionSdkManager.this.secretaryHelper.isVibrateSupported()) {
               UnionSdkManager.this.onVibrateStatus(2);
               return;
            }

            QueryVibrateEnableStatusCommand cmd = new QueryVibrateEnableStatusCommand();
            CommandClient.getInstance().sendCommandToServer(UnionSdkManager.this.context.getPackageName(), cmd);
         }
      });
   }

   /**
    * The callback stays until clearPluginCallback; a second bind replaces it.
    */
   public void bindPluginCallback(BaseCommand cmd, VerifyCallback callback, String pkg) {
      this.pluginCallback = callback;
      PluginVerifier.getInstance().send(pkg, cmd);
   }

   /**
    * Like bindPluginCallback, but binds the listener notifyPayInfo forwards to.
    */
   public void bindPluginListener(BaseCommand cmd, PayInfoCallback callback, String pkg) {
      this.pluginListener = callback;
      PluginVerifier.getInstance().send(pkg, cmd);
   }

   /**
    * Every pay info reaches the bound listener until clearPluginListener.
    */
   public void notifyPayInfo(VivoPayInfo payInfo) {
      PayInfoCallback listener = this.pluginListener;
      if (listener != null) {
         listener.onPayInfo(payInfo);
      }

   }

   /**
    * Messages are ignored.
    */
   public void onMessage(String message) {
   }
}

/*
 * Adapts the BasePayManager payment lifecycle (init, pay, resume, pause, activity results, finish)
 * to a vivo union SDK channel, with every lifecycle override implemented natively. The constructor
 * builds a TaskRunner, a one-thread scheduler and four callback objects that live as long as the
 * channel. Its public static accessors read and write private fields or forward to private native
 * methods, so the package's Runnables and listeners, each constructed with a PayChannel, can drive
 * it. The isReady and resultPending flags are shared state that these helpers toggle through
 * setReady and setResultPending.
 */
package com.example.payment.channel;

import app.crypto.StringDecoder;
import app.account.core.LoginTipDialog;
import app.account.core.TaskRunner;
import app.account.core.listener.Listener;
import app.dialog.popup.Settings;
import app.dialog.popup.PayCenter;
import app.widget.model.RequestData;
import app.widget.model.Response2;
import paycore.pay.base.callback.RequestCallback;
import paycore.pay.support.common.result.ResultDispatcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util._7HytEYV;

import com.pay.sdk.base.BasePayManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PayChannel extends BasePayManager {
   private boolean isReady;
   private boolean resultPending;
   private LoginTipDialog channelSession;
   /**
    * Decoded through StringDecoder in a field initializer, so each new PayChannel decodes it
    * again, and the value is set before the constructor body runs.
    */
   public final String configName = StringDecoder.decodeAndDecrypt(new byte[]{}, 106);
   public final String channelName = StringDecoder.decode(new byte[]{}, 29);
   public final int channelId = 107;
   public final int payTypeCode = 3;
   private final String feeInfoPath = StringDecoder.decode(new byte[]{}, 210);
   /**
    * Boxed Boolean starting false; getInitFlag hands out the boxed object itself.
    */
   private Boolean initFlag = false;
   /**
    * Starts null; a PayDialogHolder built while it is still null throws NullPointerException when
    * it calls getIndex().
    */
   private Settings payInfo = null;
   private int retryCount;
   private TaskRunner dispatcher;
   private ScheduledExecutorService scheduler;
   private ResultDispatcher.IntCallback resultCallback;
   private Listener orderCallback;
   private VivoPayCallback payCallbackListener;
   private RequestCallback closeCallback;

   // prepares the native methods of this class
   static {
      _7HytEYV.classes2Init0(891);
   }

   public PayChannel() {
      this.retryCount = 0;
      this.dispatcher = new TaskRunner();
      // One core thread, so tasks submitted to this scheduler run one after another, never at the
      // same time.
      this.scheduler = Executors.newScheduledThreadPool(1);
      // Each callback is created once per PayChannel, and its getter returns that same object
      // every time, so every caller shares one listener instance.
      this.resultCallback = new ResultDispatcher.IntCallback() {
         static {
            _7HytEYV.classes2Init0(277);
         }

         @Override
         public native void onResult(int result);
      };
      this.orderCallback = new Listener() {
         static {
            _7HytEYV.classes2Init0(835);
         }

         @Override
         public native void OOOOO0oo();

         @Override
         public native void ooooO0o0();
      };
      this.payCallbackListener = new VivoPayCallback() {
         static {
            _7HytEYV.classes2Init0(1006);
         }

         @Override
         public native void onVivoPayResult(int status, OrderResultInfo orderResultInfo);
      };
      this.closeCallback = new RequestCallback() {
         static {
            _7HytEYV.classes2Init0(681);
         }

         @Override
         public native void ooooO0o0(Response2 respData, RequestData request);
      };
   }

   public static VivoPayCallback getPayCallback(PayChannel channel) {
      return channel.payCallbackListener;
   }

   /**
    * Like the other static get, run, handle and notify wrappers here, it only forwards to a
    * private native method so that classes holding a PayChannel can call it; PayDialogHolder takes
    * its feeInfo from this one.
    */
   public static String getFeeInfo(PayChannel channel) {
      return channel.o0ooooo();
   }

   private native void O0OOOo0();

   public static Boolean getInitFlag(PayChannel channel) {
      return channel.initFlag;
   }

   public static LoginTipDialog getChannelSession(PayChannel channel) {
      return channel.channelSession;
   }

   public static void runSetup(PayChannel channel) {
      channel.ooooo0OO();
   }

   private native void OOO0O0O0();

   public static void runCheck(PayChannel channel) {
      channel.Oo0OOo();
   }

   public static Settings getPayInfo(PayChannel channel) {
      return channel.payInfo;
   }

   private native void OOOOOOO();

   public static void handleMessage(PayChannel channel, String message) {
      channel.o0oooo(message);
   }

   private native void OOoO();

   private native void OOooOOOO();

   public static boolean getReady(PayChannel channel) {
      return channel.isReady;
   }

   private native void Oo0OOo();

   private native void OooOOO();

   public static void runLogin(PayChannel channel) {
      channel.OOO0O0O0();
   }

   private native void o0OOo0o(boolean success, int code);

   /**
    * Stores and returns the same value, as an assignment expression does: setResultPending(c,
    * true) yields true.
    */
   public static boolean setResultPending(PayChannel channel, boolean pending) {
      channel.resultPending = pending;
      return pending;
   }

   public static String getOrderString(PayChannel channel) {
      return channel.o0oOOO0();
   }

   private native String o0oOOO0();

   private native void o0oooo(String message);

   private native String o0ooooo();

   public static void runInit(PayChannel channel) {
      channel.OOOOOOO();
   }

   private native void oO0Oo0();

   /**
    * Same store-and-return shape as setResultPending: setReady(c, false) clears the flag and
    * yields false.
    */
   public static boolean setReady(PayChannel channel, boolean ready) {
      channel.isReady = ready;
      return ready;
   }

   public static Listener getOrderCallback(PayChannel channel) {
      return channel.orderCallback;
   }

   /**
    * Returns the session it stored, so a call can be chained or used inside an expression.
    */
   public static LoginTipDialog setChannelSession(PayChannel channel, LoginTipDialog session) {
      channel.channelSession = session;
      return session;
   }

   private native String ooOooo0(Context context);

   private native boolean ooo0OOo0(Context context);

   public static boolean getResultPending(PayChannel channel) {
      return channel.resultPending;
   }

   /**
    * Passes both arguments unchanged to the native o0OOo0o.
    */
   public static void notifyResult(PayChannel channel, boolean success, int code) {
      channel.o0OOo0o(success, code);
   }

   public static TaskRunner getDispatcher(PayChannel channel) {
      return channel.dispatcher;
   }

   private native void ooooo0OO();

   @Override
   public native String getFeeInfoFileName();

   @Override
   public native int getPayAttribute();

   @Override
   public native int getPayType();

   @Override
   public native boolean init(Context context);

   @Override
   public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   @Override
   public native void onNewIntent(Intent intent);

   @Override
   public native void onPause(Activity activity);

   @Override
   public native void onPayFinish(Settings order);

   @Override
   public native void onResume(Activity activity);

   public native void ooo0O0(String value, int code);

   @Override
   public native void pay(Activity activity, Settings order);

   @Override
   public native void reportUserGameInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName, String extra, int vipLevel, int balance, String partyName);

   /**
    * A non-static inner class, so it can only be created through a PayChannel instance, whose fee
    * info and payInfo it reads via PayChannel.this.
    */
   public class PayDialogHolder {
      public ProgressDialog progressDialog;
      /**
       * Field initializers run before the constructor body, so this PayCenter lookup happens
       * before label and feeInfo are set.
       */
      public String encodedKey = PayCenter.ooOooo0().O0OOO0oo(StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
      public String label;
      public String feeInfo;
      public String extraInfo;

      static {
         _7HytEYV.classes2Init0(644);
      }

      public PayDialogHolder() {
         PayCenter.ooOooo0().O0OOO0oo(StringDecoder.decode(new byte[]{}, 29));
         this.label = PayCenter.ooOooo0().O0OOO0oo(StringDecoder.decodeAndDecrypt(new byte[]{}, 186));
         // Text from the enclosing channel's native o0ooooo; a null here would throw
         // NullPointerException at length() below.
         this.feeInfo = PayChannel.getFeeInfo(PayChannel.this);
         // shorten long descriptions
         if (this.feeInfo.length() >= 64) {
            // The cut is to 60 although the test is 64: a 64-character text becomes 60 characters,
            // while a 63-character one stays whole, so feeInfo ends up at most 63 characters long.
            this.feeInfo = this.feeInfo.substring(0, 60);
         }

         // Throws NumberFormatException unless OOOOO0oo returns text that parses as a double, such
         // as "6.0", so construction fails on non-numeric output.
         Double.parseDouble(this.OOOOO0oo(PayChannel.getPayInfo(PayChannel.this).getIndex()));
         String indexText = PayChannel.getPayInfo(PayChannel.this).getIndex() + "";
         PayChannel.getPayInfo(PayChannel.this).getSource();
         PayChannel.getPayInfo(PayChannel.this).getSource();
         this.extraInfo = null;
      }

      /**
       * progressDialog starts null, so this returns null until a dialog has been stored in the
       * field.
       */
      public static ProgressDialog getProgressDialog(PayDialogHolder holder) {
         return holder.progressDialog;
      }

      public native void OO0oo();

      public final native String OOOOO0oo(int value);
   }
}

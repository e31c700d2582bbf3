/*
 * Implements the vivo union SDK's VivoRealNameInfoCallback for a held PayChannel: the SDK reports
 * a failure with no data, or success with a verified flag and an age, and both handlers are
 * native.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

public class RealNameListener implements VivoRealNameInfoCallback {
   public final PayChannel channel;

   static {
      _7HytEYV.classes2Init0(200);
   }

   public RealNameListener(PayChannel channel) {
      this.channel = channel;
   }

   @Override
   public native void onGetRealNameInfoFailed();

   @Override
   public native void onGetRealNameInfoSucc(boolean verified, int age);
}

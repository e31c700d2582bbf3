/*
 * Implements LoginHandler for one PayChannel, held in a final field; its three native handlers
 * receive no data, three strings, or an int status.
 */
package com.example.payment.channel;

import app.ui.callback.detail.LoginHandler;

import android.support.util._7HytEYV;

public class PaymentListener implements LoginHandler {
   public final PayChannel channel;

   static {
      _7HytEYV.classes2Init0(177);
   }

   public PaymentListener(PayChannel channel) {
      this.channel = channel;
   }

   @Override
   public native void OO0oo();

   @Override
   public native void OOOOO0oo(String first, String second, String third);

   @Override
   public native void ooooO0o0(int status);
}

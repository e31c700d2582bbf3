/*
 * A Runnable that pairs a PayChannel.PayDialogHolder with a text string, both fixed at
 * construction and public, for its native run method.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class DialogTask implements Runnable {
   public final String text;
   public final PayChannel.PayDialogHolder holder;

   static {
      _7HytEYV.classes2Init0(784);
   }

   public DialogTask(PayChannel.PayDialogHolder holder, String text) {
      this.holder = holder;
      this.text = text;
   }

   @Override
   public native void run();
}

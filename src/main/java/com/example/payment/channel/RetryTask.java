/*
 * A Runnable that keeps one PayChannel in a final field for its native run method.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class RetryTask implements Runnable {
   public final PayChannel channel;

   static {
      _7HytEYV.classes2Init0(392);
   }

   public RetryTask(PayChannel channel) {
      this.channel = channel;
   }

   @Override
   public native void run();
}

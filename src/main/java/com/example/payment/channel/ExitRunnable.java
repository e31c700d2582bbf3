/*
 * A Runnable that keeps no state; its behavior is entirely in native run.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class ExitRunnable implements Runnable {
   static {
      _7HytEYV.classes2Init0(101);
   }

   public ExitRunnable(PayChannel channel) {
   }

   @Override
   public native void run();
}

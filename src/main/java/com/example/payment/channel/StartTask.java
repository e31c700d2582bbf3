/*
 * A Runnable with no state of its own; everything it does lies in native run.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class StartTask implements Runnable {
   static {
      _7HytEYV.classes2Init0(525);
   }

   public StartTask(PayChannel channel) {
   }

   @Override
   public native void run();
}

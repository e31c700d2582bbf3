/*
 * A Runnable with no fields, whose work is done by native run.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class InitTask implements Runnable {
   static {
      _7HytEYV.classes2Init0(977);
   }

   public InitTask(PayChannel channel) {
   }

   @Override
   public native void run();
}

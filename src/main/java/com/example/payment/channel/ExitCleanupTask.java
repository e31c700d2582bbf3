/*
 * A Runnable with no fields; all of its behavior lies in the native run method.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class ExitCleanupTask implements Runnable {
   static {
      _7HytEYV.classes2Init0(251);
   }

   public ExitCleanupTask(ExitRunnable runnable) {
   }

   @Override
   public native void run();
}

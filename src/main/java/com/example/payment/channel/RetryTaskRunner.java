/*
 * A Runnable holding one RetryTask in a final field, so its native run can reach that task and,
 * through task.channel, the PayChannel.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class RetryTaskRunner implements Runnable {
   public final RetryTask task;

   static {
      _7HytEYV.classes2Init0(989);
   }

   public RetryTaskRunner(RetryTask task) {
      this.task = task;
   }

   @Override
   public native void run();
}

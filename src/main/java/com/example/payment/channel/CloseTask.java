/*
 * A Runnable bound to one PayChannel, held in a final field, whose native run method does the
 * work.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

public class CloseTask implements Runnable {
   public final PayChannel channel;

   static {
      _7HytEYV.classes2Init0(1029);
   }

   public CloseTask(PayChannel channel) {
      this.channel = channel;
   }

   @Override
   public native void run();
}

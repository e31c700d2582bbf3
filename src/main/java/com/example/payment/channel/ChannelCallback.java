/*
 * Implements the TaskRunner.Callback interface for a PayChannel, keeping the channel it was built
 * with; the native ooooO0o0 handles the callback.
 */
package com.example.payment.channel;

import app.account.core.TaskRunner;

import android.support.util._7HytEYV;

public class ChannelCallback implements TaskRunner.Callback {
   public final PayChannel channel;

   static {
      _7HytEYV.classes2Init0(965);
   }

   public ChannelCallback(PayChannel channel) {
      this.channel = channel;
   }

   @Override
   public native void ooooO0o0();
}

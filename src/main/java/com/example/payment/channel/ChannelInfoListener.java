/*
 * Implements the vivo union SDK's ChannelInfoCallback, so the SDK hands a read result string to
 * the native onReadResult handler.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class ChannelInfoListener implements ChannelInfoCallback {
   static {
      _7HytEYV.classes2Init0(89);
   }

   public ChannelInfoListener(PayChannel channel) {
   }

   @Override
   public native void onReadResult(String result);
}

/*
 * Implements the vivo union SDK's VivoExitCallback, so the SDK reports an exit cancel or an exit
 * confirm through two native handlers.
 */
package com.example.payment.channel;

import android.support.util._7HytEYV;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitListener implements VivoExitCallback {
   static {
      _7HytEYV.classes2Init0(522);
   }

   public ExitListener(ExitCleanupTask task) {
   }

   @Override
   public native void onExitCancel();

   @Override
   public native void onExitConfirm();
}

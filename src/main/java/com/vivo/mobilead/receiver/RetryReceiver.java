/*
 * A broadcast receiver that restarts the TaskManager once a network is available. Every broadcast
 * is logged. The first broadcast seen while AppUtils reports a network type other than 0 stops and
 * then starts the TaskManager.
 */
package com.vivo.mobilead.receiver;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.manager.TaskManager;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.Logger;

public class RetryReceiver extends BroadcastReceiver {

    /**
     * Set after the first restart, so later broadcasts to this same receiver instance only log an
     * error; the flag belongs to the instance, not the class.
     */
    private boolean triggered = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 159));
        if (triggered) {
            Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85),
                    StringDecoder.decode(new byte[]{}, 35));
        } else if (AppUtils.getNetworkType(AdSdkManager.getInstance().getContext()) != 0) {
            Logger.info(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 33));
            triggered = true;
            TaskManager.getInstance().stop();
            TaskManager.getInstance().start();
        }
    }
}

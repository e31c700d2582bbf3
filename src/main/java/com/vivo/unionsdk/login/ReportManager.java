/*
 * Holds three flags that shape SDK event reporting and a follow-up check. reportEvent sets
 * enabled, checks availability with the current type, and sends one of two reports. If the SDK is
 * unavailable, it refreshes channel status, then always runs initSdkCheck. initSdkCheck requests
 * product config asynchronously and may start PageSync.fetch when config and device conditions
 * allow. setEnabled and setStatus change the flags only under their own conditions, so call order
 * matters.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.PrefStore;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.config.loader.PageSync;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class ReportManager {
    private boolean enabled = true;
    private int status = 1;
    private int type = 1;

    /**
     * Class initialisation gives one shared instance, created on first use.
     */
    public static class InstanceHolder {
        public static final ReportManager INSTANCE = new ReportManager();
    }

    public static ReportManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void queryProductConfig(final Context context) {
        // The same key is used to read the config and to write the preference, and
        // Helpers.isVivoMobile() chooses which key.
        final String decodeAndDecrypt = Helpers.isVivoMobile() ? StringDecryptor.decodeAndDecrypt(new byte[0], 69) : StringDecoder.decodeAndDecrypt(new byte[0], 28);
        ConfigManager.getInstance().requestConfig(context.getPackageName(), new ConfigManager.RefreshListener() {
            @Override
            public void onConfigUpdated() {
                boolean z;
                String config = ConfigManager.getInstance().getConfig(decodeAndDecrypt, "");
                if (TextUtils.isEmpty(config)) {
                    z = false;
                } else {
                    z = config.contains(StringDecoder.decodeAndDecrypt(new byte[0], 75)) || config.contains(Device.getProductName());
                }
                PrefStore.getInstance(context).putBoolean(decodeAndDecrypt, z);
            }
        });
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * enabled is always set, but type changes only while it is not -1, so once set to -1 it stays
     * there.
     */
    public void setEnabled(boolean z, int i) {
        this.enabled = z;
        if (this.type != -1) {
            this.type = i;
        }
    }

    public void initSdkCheck(Context context) {
        // A null context only logs; no config request or fetch happens.
        if (context == null) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[0], 25), StringDecryptor.decodeAndDecrypt(new byte[0], 108));
            return;
        }
        // The request is not awaited, so the preference is written later, after this method
        // returns.
        queryProductConfig(context);
        boolean equals = TextUtils.equals(ConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[0], 96), StringDecoder.decodeAndDecrypt(new byte[0], 113)), StringDecryptor.decodeAndDecrypt(new byte[0], 122));
        // Minimum SDK level comes from config, defaulting to 23
        int minSdk = Helpers.stringToInt(ConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[0], 218), String.valueOf(23)), 23);
        // All four conditions must hold. For example, with the default minimum of 23, an API 22
        // device never fetches.
        if (Helpers.isThirdApp() && equals && Build.VERSION.SDK_INT >= minSdk && !Helpers.isVivoMobile()) {
            PageSync.fetch(context);
        }
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[0], 50), StringDecryptor.decodeAndDecrypt(new byte[0], 217) + Helpers.isVivoMobile());
    }

    public void reportEvent(Context context) {
        // Set before anything else, so setStatus has no effect from here on until
        // setEnabled(false, ...) runs.
        this.enabled = true;
        Context applicationContext = context.getApplicationContext();
        // When available, it reports a timestamp as type 1 through the application context.
        // Otherwise, it reports the current status under this.type through the given context.
        if (SdkInitializer.getInstance().checkAvailability(context, this.type)) {
            HashMap hashMap = new HashMap();
            String valueOf = String.valueOf(System.currentTimeMillis());
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 192), valueOf);
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[0], 161), StringDecryptor.decodeAndDecrypt(new byte[0], 43));
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[0], 40), StringDecryptor.decodeAndDecrypt(new byte[0], 206));
            ReportHelper.sendReport(hashMap, applicationContext, 1, applicationContext.getPackageName(), null);
        } else {
            HashMap hashMap2 = new HashMap();
            hashMap2.put(StringDecoder.decodeAndDecrypt(new byte[0], 103), StringDecoder.decodeAndDecrypt(new byte[0], 190));
            String valueOf2 = String.valueOf(this.status);
            hashMap2.put(StringDecryptor.decodeAndDecrypt(new byte[0], 135), valueOf2);
            ReportHelper.sendReport(hashMap2, context, this.type, context.getPackageName(), null);
        }
        // Availability is checked a second time rather than reusing the first result.
        if (!SdkInitializer.getInstance().checkAvailability(context, this.type)) {
            UnionSdkManager.getInstance().refreshChannelStatus();
        }
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[0], 85), StringDecryptor.decodeAndDecrypt(new byte[0], 144));
        // Runs on every report, so each call issues a fresh config request. A null context has
        // already failed at getApplicationContext().
        initSdkCheck(context);
    }

    public void setStatus(int i) {
        // Status is recorded only while reporting is disabled.
        if (!this.enabled) {
            this.status = i;
        }
    }
}

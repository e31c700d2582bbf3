/*
 * Holds the application context, app key and config given to init. initialize marks the SDK as
 * initialized, starts asynchronous client loading and sends one report. checkAvailability reads a
 * stored preference flag whose meaning is inverted off vivo devices, then passes it through
 * shouldUseLocal.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.PrefStore;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class SdkInitializer {
    private String appKey;
    private Context appContext;
    private boolean initialized = false;
    private VivoConfigInfo configInfo;

    /**
     * This must run before initialize, which uses appContext. The application context is kept so
     * that no Activity is held.
     */
    public void init(Context context, String appKey, VivoConfigInfo configInfo) {
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    public static SdkInitializer getInstance() {
        return SdkInitializerHolder.INSTANCE;
    }

    private SdkInitializer() {
    }

    public void initialize() {
        // The flag is set before the asynchronous load is even started, so shouldUseLocal sees
        // true right away.
        this.initialized = true;
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 232), StringDecryptor.decrypt(new byte[]{}, 254));
        SdkClientManager.getInstance().initAsync(this.appContext, this.appKey, this.configInfo);
        HashMap<String, String> aryReport = new HashMap<>();
        aryReport.put(StringDecryptor.decrypt(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 242));
        ReportHelper.sendReport(aryReport, this.appContext, 1, this.appContext.getPackageName(), null);
    }

    /**
     * On a vivo device the hint is returned as is. Elsewhere a true hint returns true, and a false
     * hint returns whether initialize has run; for example, off vivo with hint false and no
     * initialize, the result is false.
     */
    public boolean shouldUseLocal(boolean localHint) {
        return (Helpers.isVivoMobile() || localHint) ? localHint : this.initialized;
    }

    public boolean checkAvailability(Context ctx, int authType) {
        boolean serverMarked;
        if (Helpers.isVivoMobile()) {
            serverMarked = PrefStore.of(ctx).getBoolean(StringDecryptor.decrypt(new byte[]{}, 92));
        } else {
            serverMarked = !PrefStore.of(ctx).getBoolean(StringDecoder.decode(new byte[]{}, 30));
        }
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 165), StringDecryptor.decrypt(new byte[]{}, 9) + Helpers.isVivoMobile() + StringDecoder.decode(new byte[]{}, 184) + serverMarked);
        // Auth type 2 forces the flag to false, so the result is false on vivo devices and equals
        // the initialized flag elsewhere.
        if (authType == 2) {
            serverMarked = false;
        }
        return SdkInitializer.getInstance().shouldUseLocal(serverMarked);
    }

    public static class SdkInitializerHolder {
        public static SdkInitializer INSTANCE = new SdkInitializer();
    }
}

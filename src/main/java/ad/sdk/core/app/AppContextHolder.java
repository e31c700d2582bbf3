package ad.sdk.core.app;

import android.content.Context;

import ad.sdk.core.base.internal.env.NetworkModel;
import ad.sdk.core.impl.common.runtime.config.ConfigStore;
import ad.sdk.core.report.TextReporter;

/**
 * Holds the application context of the ad SDK and the stores it reads its settings from. The
 * app's start hands in the context through {@link #init(Context)}. The holders that other SDK
 * packages import extend this one.
 */
public class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public static volatile Context context;
    public static volatile ConfigStore configStore;
    public static volatile NetworkModel.NetworkConfig networkConfig;
    public static final TextReporter reporter = new TextReporter();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    /** The SDK's settings, kept in the app's shared preferences. */
    public ConfigStore getConfigStore() {
        if (configStore == null) {
            synchronized (AppContextHolder.class) {
                if (configStore == null) configStore = new ConfigStore(context);
            }
        }
        return configStore;
    }

    public ConfigStore getEncryptedPreferenceWrapper() {
        return getConfigStore();
    }

    public ConfigStore getPreferences() {
        return getConfigStore();
    }

    public ConfigStore getConfig() {
        return getConfigStore();
    }

    public NetworkModel.NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public TextReporter getReporter() {
        return reporter;
    }
}

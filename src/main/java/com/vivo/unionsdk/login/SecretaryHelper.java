package com.vivo.unionsdk.login;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

/**
 * What UnionSdkManager asks before it sends a command to the service app: whether the service app's version
 * takes the flow (through PayLauncher's version gates, which start the upgrade or fallback page themselves
 * and then answer false) and which extras (secretary, cool light, vibration) the service app says it supports.
 */
public class SecretaryHelper {
    private static final int FEATURE_SECRETARY = 1;
    private static final int FEATURE_COOL_LIGHT = 2;
    private static final int FEATURE_VIBRATE = 3;
    private final PayLauncher payLauncher;
    private boolean secretarySupported;
    private boolean coolLightSupported;
    private boolean vibrateSupported;

    public SecretaryHelper(Context context) {
        payLauncher = new PayLauncher(context);
    }

    public void reset() {
        payLauncher.resetFlags();
    }

    /** The assist entry is the service app's own view; the SDK holds nothing to hide. */
    public void hide() {
    }

    public boolean checkLogin(Activity activity, int appType) {
        return payLauncher.startLegacyPay(activity, appType);
    }

    public boolean checkPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int appType) {
        return payLauncher.startPay(activity, payInfo, callback, appType);
    }

    public boolean checkPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int channel, int appType,
                            boolean hasExtUid) {
        return payLauncher.startPayFallback(activity, payInfo, callback, channel, appType, hasExtUid);
    }

    public boolean checkSecondNum(Activity activity) {
        return payLauncher.checkJumpVersion(activity);
    }

    public boolean checkSignPay(Activity activity) {
        return payLauncher.checkPayVersion(activity);
    }

    /** Missed orders go through the service app only from the version that serves them. */
    public boolean isSameHost(Context context) {
        return payLauncher.isPayVersionSupported(context);
    }

    public boolean isSecretarySupported() {
        return secretarySupported;
    }

    public boolean isCoolLightSupported() {
        return coolLightSupported;
    }

    public boolean isVibrateSupported() {
        return vibrateSupported;
    }

    /** The service app turns one extra on or off. */
    public void updateState(int feature, boolean enable) {
        if (feature == FEATURE_SECRETARY) {
            secretarySupported = enable;
        } else if (feature == FEATURE_COOL_LIGHT) {
            coolLightSupported = enable;
        } else if (feature == FEATURE_VIBRATE) {
            vibrateSupported = enable;
        }
    }

    /** The service app states its extras at once: secretary, cool light and the vibration state (0 off). */
    public void updateState(boolean secretary, boolean coolLight, int vibrateState) {
        secretarySupported = secretary;
        coolLightSupported = coolLight;
        vibrateSupported = vibrateState != 0;
    }
}

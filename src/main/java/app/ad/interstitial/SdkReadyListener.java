/*
 * Implements AdSdkInitializer.AdInitListener for an AdManager. Its one no-argument callback is
 * native and has the manager available through the final field.
 */
package app.ad.interstitial;

import ad.bridge.AdSdkInitializer;

import android.support.util._7HytEYV;

public class SdkReadyListener implements AdSdkInitializer.AdInitListener {
    public final AdManager manager;

    static {
        _7HytEYV.classes2Init0(798);
    }

    public SdkReadyListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public native void ooooO0o0();
}

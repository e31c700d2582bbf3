/*
 * CodeListener whose single int callback is native. It holds the RewardAdListener given at
 * construction, which cannot be replaced afterwards.
 */
package app.ad.interstitial;

import app.ui.callback.CodeListener;

import android.support.util._7HytEYV;

public class InitCallback2 implements CodeListener {
    public final RewardAdListener listener;

    static {
        _7HytEYV.classes2Init0(679);
    }

    public InitCallback2(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void ooooO0o0(int progress);
}

/*
 * Wraps an app listener so that each callback is re-posted to the main thread through
 * TaskScheduler, letting the SDK fire it from any thread.
 */
package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.thread.TaskScheduler;
import com.vivo.mobilead.util.thread.SafeRunnable;

/** Hands the SDK's native ad callbacks to the app's listener on the main thread. */
public class ProNativeAdListenerWrapper implements ProVivoNativeAdListener {
    private final ProVivoNativeAdListener listener;

    public ProNativeAdListenerWrapper(ProVivoNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailed(final VivoAdError error) {
        // Returns at once; the app listener runs later on the main thread with the same error
        // object.
        TaskScheduler.postToMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                listener.onAdFailed(error);
            }
        });
    }
}

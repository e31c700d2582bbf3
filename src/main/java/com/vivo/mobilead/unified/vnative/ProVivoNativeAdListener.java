package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.VivoAdError;

/** What the app hears about a native ad load. */
public interface ProVivoNativeAdListener {
    void onAdFailed(VivoAdError error);
}

package com.vivo.mobilead.unified.base;

/** One load of an ad position: the kind of ad asked for (5: native). */
public class AdLoadRequest {
    private final int adType;

    public AdLoadRequest(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}

package com.vivo.mobilead.unified.base;

/** One load of an ad position: how many ads to ask for. */
public class AdLoadRequest {
    private final int adCount;

    public AdLoadRequest(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}

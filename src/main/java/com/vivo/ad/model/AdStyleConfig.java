package com.vivo.ad.model;

import org.json.JSONObject;

/** Layout switches that the server sets for an ad card. */
public class AdStyleConfig {
    private final boolean topPaddingHidden;

    public AdStyleConfig(JSONObject json) {
        topPaddingHidden = json.optBoolean("topPaddingHidden");
    }

    public boolean isTopPaddingHidden() {
        return topPaddingHidden;
    }
}

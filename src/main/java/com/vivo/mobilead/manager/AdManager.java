package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;

/** Turns the server's ad objects into models. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The ad in {@code json}, or null when there is none. */
    public AdModel parseAd(JSONObject json) {
        return json == null ? null : new AdModel(json);
    }
}

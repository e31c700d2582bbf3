package com.vivo.ad.model;

import org.json.JSONObject;

/** A page or video that an ad plays: its URL, size and the data handed to the page. */
public class AdWebInfo {
    private final String url;
    private final String videoUrl;
    private final String data;
    private final int width;
    private final int height;

    public AdWebInfo(JSONObject json) {
        url = json.optString("url");
        videoUrl = json.optString("videoUrl", url);
        data = json.optString("data");
        width = json.optInt("width");
        height = json.optInt("height");
    }

    static AdWebInfo from(JSONObject json) {
        return json == null ? null : new AdWebInfo(json);
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

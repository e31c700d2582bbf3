package com.vivo.ad.model;

import org.json.JSONObject;

import java.util.List;

/** The media shown on an ad's end page: a background image and the media items. */
public class AdMediaInfo {
    private final String imageUrl;
    private final List<AdMediaItem> mediaItems;

    public AdMediaInfo(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        mediaItems = AdMediaItem.list(json.optJSONArray("mediaItems"));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<AdMediaItem> getMediaItems() {
        return mediaItems;
    }
}

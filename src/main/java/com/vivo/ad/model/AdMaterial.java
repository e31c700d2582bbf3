/*
 * Reads an ad creative's image URLs and media items from JSON; both lists exist even when their
 * keys are missing.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An ad's creative: its image URLs and media items. */
public class AdMaterial {
    private final List<String> images = new ArrayList<>();
    private final List<AdMediaItem> mediaItems;

    public AdMaterial(JSONObject json) {
        JSONArray array = json.optJSONArray("images");
        // The null check sits in the loop condition, so a missing images array leaves the list
        // empty; entries keep the server's order.
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        mediaItems = AdMediaItem.list(json.optJSONArray("mediaItems"));
    }

    public List<String> getImages() {
        return images;
    }

    public List<AdMediaItem> getMediaItems() {
        return mediaItems;
    }
}

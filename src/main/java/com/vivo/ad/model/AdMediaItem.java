/*
 * Holds one media element read from JSON. Text, text size and type can be changed afterwards
 * through setters, while count and duration stay as read.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One element of an ad's material: a text, an image or a video, with its display settings. */
public class AdMediaItem {
    private String text;
    private int textSize;
    private int type;
    private final int count;
    private final int duration;

    public AdMediaItem(JSONObject json) {
        text = json.optString("text");
        textSize = json.optInt("textSize");
        type = json.optInt("type");
        count = json.optInt("count");
        duration = json.optInt("duration");
    }

    /**
     * Builds a new list in array order and skips entries that are not JSON objects. A null array
     * gives an empty list, never null, so AdInfo, AdMaterial and AdMediaInfo always hold a list.
     */
    static List<AdMediaItem> list(JSONArray array) {
        List<AdMediaItem> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(new AdMediaItem(item));
            }
        }
        return items;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    /** Length in seconds (videos). */
    public int getDuration() {
        return duration;
    }
}

/*
 * Reads an ad's playback and display settings from one JSON object into final fields that only
 * getters expose. An absent key gives zero, false or an empty string. Four keys have their own
 * defaults instead: checkInterval 5, rewardTime 30, skipPercent 80 and controlsVisible true. The
 * media item list comes from AdMediaItem.list and is never null.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

import java.util.List;

/** How an ad is to be played and shown: video timings, reward and skip rules, dialog, display and limits. */
public class AdInfo {
    private final int slotId;
    private final int barrageBannerId;
    private final int displayMode;
    /**
     * Read from the JSON key duration.
     */
    private final int durationSeconds;
    private final int maxDurationMs;
    private final int showDelay;
    private final int checkInterval;
    private final int closeDelay;
    private final int endPageDelay;
    private final int rewardTime;
    private final int showStage;
    private final int skipPercent;
    private final int styleFlags;
    private final int showCount;
    private final int dialogType;
    private final int dialogStyle;
    private final int countdownTime;
    private final boolean controlsVisible;
    private final boolean cookieAccess;
    private final boolean limitExempt;
    private final boolean muted;
    private final String customText;
    private final List<AdMediaItem> mediaItems;

    public AdInfo(JSONObject json) {
        slotId = json.optInt("slotId");
        barrageBannerId = json.optInt("barrageBannerId");
        displayMode = json.optInt("displayMode");
        durationSeconds = json.optInt("duration");
        maxDurationMs = json.optInt("maxDurationMs");
        showDelay = json.optInt("showDelay");
        // The defaults 5 here and 30 for rewardTime apply only when the key is missing; an
        // explicit 0 in the JSON is kept as 0.
        checkInterval = json.optInt("checkInterval", 5);
        closeDelay = json.optInt("closeDelay");
        endPageDelay = json.optInt("endPageDelay");
        rewardTime = json.optInt("rewardTime", 30);
        showStage = json.optInt("showStage");
        // 80 when absent. Any value the server sends, including one above 100, is stored
        // unchanged.
        skipPercent = json.optInt("skipPercent", 80);
        styleFlags = json.optInt("styleFlags");
        showCount = json.optInt("showCount");
        dialogType = json.optInt("dialogType");
        dialogStyle = json.optInt("dialogStyle");
        countdownTime = json.optInt("countdownTime");
        // Defaults to true, so controls stay visible unless the server sends false.
        controlsVisible = json.optBoolean("controlsVisible", true);
        cookieAccess = json.optBoolean("cookieAccess");
        limitExempt = json.optBoolean("limitExempt");
        muted = json.optBoolean("muted");
        customText = json.optString("customText");
        // A missing or non-array mediaItems value gives an empty list, and entries that are not
        // objects are dropped.
        mediaItems = AdMediaItem.list(json.optJSONArray("mediaItems"));
    }

    public int getSlotId() {
        return slotId;
    }

    public int getBarrageBannerId() {
        return barrageBannerId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getMaxDurationMs() {
        return maxDurationMs;
    }

    /** Delay in milliseconds before the end card counts as shown. */
    public int getShowDelay() {
        return showDelay;
    }

    public int getCheckInterval() {
        return checkInterval;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public int getEndPageDelay() {
        return endPageDelay;
    }

    /** Seconds of video after which the reward is earned. */
    public int getRewardTime() {
        return rewardTime;
    }

    public int getShowStage() {
        return showStage;
    }

    public int getSkipPercent() {
        return skipPercent;
    }

    /** Bit flags of the page's style; read one with PackageUtil.getFlag. */
    public int getStyleFlags() {
        return styleFlags;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getDialogStyle() {
        return dialogStyle;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public boolean isCookieAccess() {
        return cookieAccess;
    }

    public boolean isLimitExempt() {
        return limitExempt;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getCustomText() {
        return customText;
    }

    public List<AdMediaItem> getMediaItems() {
        return mediaItems;
    }
}

/*
 * Each nested object is built only when its key holds a JSON object, so every nested getter may
 * return null. Scalar fields fall back to 0, false or an empty string. uuid is the only field that
 * can change after construction. The tracking object is kept as raw JSON, and getTrackingUrls
 * reads it per event. isShowRating and isWebAd derive flags from the app score and interactType.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the ad server sends it: built from the JSON object of an ad list or single ad reply.
 * Nested parts (ad info, app, material, web page, video) are read into their own models; the rest
 * is the state that the views set while the ad is shown.
 */
public class AdModel {
    private final AdInfo adInfo;
    private final AdAppInfo appInfo;
    private final AdAppInfo altAppInfo;
    private final AdAppInfo sourceInfo;
    private final AdMaterial material;
    private final AdMediaInfo mediaInfo;
    private final AdStyleConfig styleConfig;
    private final AdWebInfo videoInfo;
    private final AdWebInfo webInfo;
    private final int adStyle;
    private final int adType;
    private final int interactType;
    private final int materialType;
    private final String brandName;
    private final String description;
    private final String iconUrl;
    private final String coverUrl;
    private final String landingUrl;
    private final String customBackground;
    private final String positionId;
    private final String requestId;
    private final String buttonColor;
    private final String reportUrl;
    private final JSONObject tracking;
    private final boolean loadFromNetwork;
    private String uuid;

    public AdModel(JSONObject json) {
        // A null reply is read as an empty object, so the model is still built, with every nested
        // part null and every string empty.
        if (json == null) {
            json = new JSONObject();
        }
        JSONObject info = json.optJSONObject("adInfo");
        // AdInfo, AdMaterial, AdMediaInfo and AdStyleConfig are null-checked here. The app and web
        // parts use their static from helpers, which make the same check.
        adInfo = info == null ? null : new AdInfo(info);
        appInfo = AdAppInfo.from(json.optJSONObject("appInfo"));
        altAppInfo = AdAppInfo.from(json.optJSONObject("altAppInfo"));
        sourceInfo = AdAppInfo.from(json.optJSONObject("sourceInfo"));
        JSONObject materialJson = json.optJSONObject("material");
        material = materialJson == null ? null : new AdMaterial(materialJson);
        JSONObject mediaJson = json.optJSONObject("mediaInfo");
        mediaInfo = mediaJson == null ? null : new AdMediaInfo(mediaJson);
        JSONObject styleJson = json.optJSONObject("styleConfig");
        styleConfig = styleJson == null ? null : new AdStyleConfig(styleJson);
        // The video comes from the key video and is an AdWebInfo like the web page, so its
        // getVideoUrl falls back to its url.
        videoInfo = AdWebInfo.from(json.optJSONObject("video"));
        webInfo = AdWebInfo.from(json.optJSONObject("webInfo"));
        adStyle = json.optInt("adStyle");
        adType = json.optInt("adType");
        interactType = json.optInt("interactType");
        materialType = json.optInt("materialType");
        brandName = json.optString("brandName");
        description = json.optString("description");
        iconUrl = json.optString("iconUrl");
        coverUrl = json.optString("coverUrl");
        landingUrl = json.optString("landingUrl");
        customBackground = json.optString("customBackground");
        positionId = json.optString("positionId");
        requestId = json.optString("requestId");
        buttonColor = json.optString("buttonColor");
        reportUrl = json.optString("reportUrl");
        // Kept as a raw object and null when absent.
        tracking = json.optJSONObject("tracking");
        // Empty when absent; setUuid can replace it later.
        uuid = json.optString("uuid");
        loadFromNetwork = json.optBoolean("loadFromNetwork");
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdAppInfo getAppInfo() {
        return appInfo;
    }

    /** The app's score is shown where the server gave one. */
    public boolean isShowRating() {
        // Needs both an app info and a positive score. A score of 0 or below, or no app info,
        // hides the rating.
        return appInfo != null && appInfo.getScore() > 0;
    }

    public AdAppInfo getAltAppInfo() {
        return altAppInfo;
    }

    public AdAppInfo getSourceInfo() {
        return sourceInfo;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public AdMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public AdStyleConfig getStyleConfig() {
        return styleConfig;
    }

    public AdWebInfo getVideoInfo() {
        return videoInfo;
    }

    public AdWebInfo getWebInfo() {
        return webInfo;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    /** 1: the ad opens a web page; 2: it downloads an app. */
    public int getInteractType() {
        return interactType;
    }

    public boolean isWebAd() {
        // Only interactType 1 counts; 2, 0 or any other value is not a web ad.
        return interactType == 1;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getCustomBackground() {
        return customBackground;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    /** Where the SDK's own reports about this ad go ("" for none). */
    public String getReportUrl() {
        return reportUrl;
    }

    /** The tracking URLs that the advertiser gave for an event. */
    public List<String> getTrackingUrls(String event) {
        // Returns a fresh list on each call, so a caller may change it without touching the model.
        List<String> urls = new ArrayList<>();
        // Example: tracking {"click":["u1","u2"]} with event click gives [u1, u2]. An unknown
        // event, a non-array value or no tracking object gives an empty list.
        JSONArray array = tracking == null ? null : tracking.optJSONArray(event);
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }

    public boolean isLoadFromNetwork() {
        return loadFromNetwork;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void markClicked() {
    }

    public void setRendered(boolean rendered) {
    }

    public void setShowTime(long showTime) {
    }

    public void setExposeTime(long exposeTime) {
    }
}

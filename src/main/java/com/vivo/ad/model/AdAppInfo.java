/*
 * Holds one app's details, read once from a JSON object into final fields that only getters
 * expose. A missing string key gives an empty string and a missing number gives zero, with two
 * fallbacks: appName uses name and fileSize uses size when their own key is absent. from lets
 * AdModel pass an absent object and get null back.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/** The app that an ad promotes (or the source that it names): what the cards show and the download uses. */
public class AdAppInfo {
    private final String adId;
    private final String name;
    private final String adTitle;
    private final String appName;
    private final String packageName;
    private final String downloadUrl;
    private final String developer;
    private final String versionName;
    private final String downloadCount;
    private final String comment;
    private final String source;
    private final long size;
    private final long fileSize;
    private final float score;
    private final int installType;
    private final int blurSwitch;

    public AdAppInfo(JSONObject json) {
        adId = json.optString("adId");
        name = json.optString("name");
        adTitle = json.optString("adTitle");
        // Falls back to name: JSON that carries only name "Foo" gives appName "Foo".
        appName = json.optString("appName", name);
        packageName = json.optString("packageName");
        downloadUrl = json.optString("downloadUrl");
        developer = json.optString("developer");
        versionName = json.optString("versionName");
        downloadCount = json.optString("downloadCount");
        comment = json.optString("comment");
        source = json.optString("source");
        size = json.optLong("size");
        // When fileSize is absent it copies size, so {"size":1024} yields 1024 for both.
        fileSize = json.optLong("fileSize", size);
        // Stored as a float. A missing score gives 0, which AdModel.isShowRating treats as no
        // rating.
        score = (float) json.optDouble("score", 0);
        installType = json.optInt("installType");
        blurSwitch = json.optInt("blurSwitch");
    }

    static AdAppInfo from(JSONObject json) {
        // Null in, null out, so the AdModel getters that return these infos can be null rather
        // than an empty info.
        return json == null ? null : new AdAppInfo(json);
    }

    public String getAdId() {
        return adId;
    }

    public String getName() {
        return name;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getComment() {
        return comment;
    }

    public String getSource() {
        return source;
    }

    /** Size in bytes. */
    public long getSize() {
        return size;
    }

    public long getFileSize() {
        return fileSize;
    }

    public float getScore() {
        return score;
    }

    /** 1: installed through the end page or landing page rather than straight away. */
    public int getInstallType() {
        return installType;
    }

    public int getBlurSwitch() {
        return blurSwitch;
    }
}

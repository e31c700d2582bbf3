/*
 * Click data lives in public fields that code may read or write directly. Most fields have setters
 * that store the value unchecked and return this. create fills in the raw and local coordinates,
 * the auto-download flag and the click type in one chain.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.mobilead.model.constant.ClickType;

/**
 * Everything known about one click on an ad, handed from the view that was clicked to the click
 * handler and the click report: coordinates, how and where it was made, and the report's context.
 * Setters return this so that they chain.
 */
public class AdConfig {
    /**
     * rawX/rawY and x/y are separate pairs. create sets both pairs, while the offset and click
     * pairs below are doubles set on their own.
     */
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    public double offsetX;
    public double offsetY;
    public double clickX;
    public double clickY;
    /**
     * areaX and areaY have no setter and must be written directly; setArea writes only area.
     */
    public int areaX;
    public int areaY;
    public int area;
    public boolean handlerJump;
    public boolean autoDownload;
    /**
     * Stays null unless create or setClickType sets it.
     */
    public ClickType clickType;
    public int clickMode;
    public double ratio;
    public int triggerType;
    public int buttonType;
    public int clickScene;
    public int sceneType;
    public int clickId;
    public int adSource;
    /**
     * actionType has no setter, and neither does extra below.
     */
    public int actionType;
    /** How many times the ad may be shown; -1 for no limit. */
    public int showLimit = -1;
    public long clickTime;
    public boolean secondJump;
    public String sourceAppend;
    public String requestId;
    public String extra;
    public BackUrlInfo backUrlInfo;
    public View view;

    /**
     * Every other field keeps its default: 0, false or null, except showLimit, which stays at -1.
     */
    public static AdConfig create(int rawX, int rawY, int x, int y, boolean autoDownload, ClickType clickType) {
        return new AdConfig().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setAutoDownload(autoDownload)
                .setClickType(clickType);
    }

    /**
     * None of the setters check ranges or nulls; they store the value as given.
     */
    public AdConfig setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdConfig setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdConfig setX(int x) {
        this.x = x;
        return this;
    }

    public AdConfig setY(int y) {
        this.y = y;
        return this;
    }

    public AdConfig setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdConfig setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public AdConfig setClickX(double clickX) {
        this.clickX = clickX;
        return this;
    }

    public AdConfig setClickY(double clickY) {
        this.clickY = clickY;
        return this;
    }

    public AdConfig setArea(int area) {
        this.area = area;
        return this;
    }

    public AdConfig setHandlerJump(boolean handlerJump) {
        this.handlerJump = handlerJump;
        return this;
    }

    public AdConfig setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    public AdConfig setClickType(ClickType clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdConfig setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdConfig setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public AdConfig setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdConfig setButtonType(int buttonType) {
        this.buttonType = buttonType;
        return this;
    }

    public AdConfig setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    public AdConfig setSceneType(int sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public AdConfig setClickId(int clickId) {
        this.clickId = clickId;
        return this;
    }

    public AdConfig setAdSource(int adSource) {
        this.adSource = adSource;
        return this;
    }

    public AdConfig setSecondJump(boolean secondJump) {
        this.secondJump = secondJump;
        return this;
    }

    public AdConfig setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdConfig setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdConfig setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdConfig setClickTime(long clickTime) {
        this.clickTime = clickTime;
        return this;
    }

    /** The view that was clicked. */
    public AdConfig withView(View view) {
        this.view = view;
        return this;
    }
}

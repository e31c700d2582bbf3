/*
 * Mutable settings of a shake or slide action, filled through setters. Every field that is not set
 * keeps zero, except scaleFactor.
 */
package com.vivo.ad.model;

/** Settings of a shake or slide action: sensor thresholds, delays and sizes scaled to the screen. */
public class ShakeConfig {
    /**
     * Defaults to 1 rather than 0; a factor of 0 would multiply every scaled size to 0.
     */
    private float scaleFactor = 1f;
    /**
     * Amplitude, speed, frequency and threshold have no defaults and read 0 until their setters
     * run.
     */
    private float shakeAmplitude;
    private float shakeSpeed;
    private float shakeFrequency;
    private float shakeThreshold;
    private float margin;
    private float slideDistance;
    /**
     * Both delays are longs with no default, so they stay 0 until set.
     */
    private long firstDelay;
    private long secondDelay;

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public float getShakeAmplitude() {
        return shakeAmplitude;
    }

    public void setShakeAmplitude(float shakeAmplitude) {
        this.shakeAmplitude = shakeAmplitude;
    }

    public float getShakeSpeed() {
        return shakeSpeed;
    }

    public void setShakeSpeed(float shakeSpeed) {
        this.shakeSpeed = shakeSpeed;
    }

    public float getShakeFrequency() {
        return shakeFrequency;
    }

    public void setShakeFrequency(float shakeFrequency) {
        this.shakeFrequency = shakeFrequency;
    }

    public float getShakeThreshold() {
        return shakeThreshold;
    }

    public void setShakeThreshold(float shakeThreshold) {
        this.shakeThreshold = shakeThreshold;
    }

    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public float getSlideDistance() {
        return slideDistance;
    }

    public void setFirstDelay(long firstDelay) {
        this.firstDelay = firstDelay;
    }

    public void setSecondDelay(long secondDelay) {
        this.secondDelay = secondDelay;
    }
}

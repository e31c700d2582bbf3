package com.vivo.ad.model;

/**
 * Where in an ad a click or shake landed, for the click report: up to four values (x, y and two
 * more), sent as macros of the click URL.
 */
public class AdParams2 {
    private boolean enabled;
    private float value1;
    private float value2;
    private float value3;
    private float value4;

    public AdParams2(String positionId) {
    }

    public void setX(float x) {
        this.value1 = x;
        this.enabled = true;
    }

    public void setY(float y) {
        this.value2 = y;
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getValue1() {
        return value1;
    }

    public float getValue2() {
        return value2;
    }

    public float getValue3() {
        return value3;
    }

    public float getValue4() {
        return value4;
    }
}

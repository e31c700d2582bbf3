package com.vivo.ad.model;

/** The clickable box of an animation node: left/top offsets and, as right/bottom, its width and height. */
public class Padding {
    private float left;
    private float top;
    private float right;
    private float bottom;

    /** Scales the box from template units to pixels. */
    public void scale(float factor) {
        left *= factor;
        top *= factor;
        right *= factor;
        bottom *= factor;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getWidth() {
        return right;
    }

    public float getHeight() {
        return bottom;
    }
}

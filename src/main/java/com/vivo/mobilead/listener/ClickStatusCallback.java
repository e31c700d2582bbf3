package com.vivo.mobilead.listener;

/** A view that keeps the state of its last touch, read when a click on it is reported. */
public interface ClickStatusCallback {
    long getTouchTime();

    boolean isTouchable();

    boolean isClicked();
}

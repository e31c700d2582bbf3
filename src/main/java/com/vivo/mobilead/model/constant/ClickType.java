package com.vivo.mobilead.model.constant;

/** How a click on an ad was made, as the click report tells it. */
public enum ClickType {
    DEFAULT,
    CLICK,
    AREA,
    GESTURE
}

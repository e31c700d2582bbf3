package com.vivo.mobilead.model.constant;

/** The ad events that the event reporter sends. */
public enum EventType {
    AD_SHOW,
    AD_CLICK,
    VIDEO_START,
    VIDEO_END,
    TRACK
}

package com.vivo.mobilead.unified.base.view.popup;

/** Handed to an end card's animation; it has no call of its own in this code. */
public interface VideoActionListener {
}

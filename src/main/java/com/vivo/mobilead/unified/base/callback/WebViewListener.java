package com.vivo.mobilead.unified.base.callback;

/** Handed to an ad web view's JavaScript bridge; it has no call of its own in this code. */
public interface WebViewListener {
}

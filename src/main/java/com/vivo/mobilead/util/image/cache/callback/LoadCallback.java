package com.vivo.mobilead.util.image.cache.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/**
 * Told how an image load ended: a bitmap, a GIF's bytes and file, or an error. Called on the main
 * thread; override what is needed.
 */
public abstract class LoadCallback {
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    public void onFileLoaded(String url, byte[] bytes, File file) {
    }

    public void onError(VivoAdError error) {
    }
}

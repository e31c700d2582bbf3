package com.tencent.libavif;

import android.graphics.Bitmap;

/** Stand-in for libavif's JNI decoded frame; native and unbound like {@link AvifDecoder}. */
public class AvifImage {
    public native Bitmap getBitmap(boolean copy);

    public native void destroy();
}

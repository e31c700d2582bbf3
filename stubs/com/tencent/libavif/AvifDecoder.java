package com.tencent.libavif;

/**
 * Stand-in for libavif's JNI decoder. The native library is not held, so its methods stay native
 * and unbound: a decode raises UnsatisfiedLinkError.
 */
public class AvifDecoder {
    public static native AvifDecoder fromByteArray(byte[] data);

    public native int nextImage();

    public native String getDiag();

    public native int getWidth();

    public native int getHeight();

    public native AvifImage getScaledImage(int width, int height);

    public native void reset();

    public native void destroy();
}

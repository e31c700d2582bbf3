package com.vivo.mobilead.nnative.viewcallback;

/** Marks a view of an ad as the part of kind 3; NativeManager reports the kind as the click's area. */
public interface S3View {
}

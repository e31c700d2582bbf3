package com.vivo.ad.view.gif;

/** One image of a GIF as GifDecoder reads it: its place, colour table and timing. */
public class GifFrame {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean interlace;
    public boolean transparency;
    public int disposalMethod;
    public int transparentColorIndex;
    /** Milliseconds. */
    public int delay;
    /** Where the frame's image data starts in the file. */
    public int dataStart;
    public int[] localColorTable;
}

package com.vivo.ad.view.gif;

import java.util.ArrayList;
import java.util.List;

/** What GifDecoder reads from a GIF: the logical screen, the global colour table and the frames. */
public class GifHeader {
    /** 0 ok, 1 format error, 2 no data. */
    public int status = 0;
    public int frameCount = 0;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int[] globalColorTable;
    public boolean globalColorTableFlag;
    public int globalColorTableSize;
    public int logicalWidth;
    public int logicalHeight;
    public int bgColorIndex;
    public int backgroundColor;
    public int pixelAspect;
    public int loopCount = -1;
}

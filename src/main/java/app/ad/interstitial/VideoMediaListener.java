/*
 * Receives video playback events from the vivo MediaListener interface for one AdItem: start,
 * play, pause, error, completion and cache. Each handler is native. The constructor accepts a
 * VideoAgent but keeps only the item, so the handlers get no agent reference from this object.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import ad.banner.internal.AdItem;

public class VideoMediaListener implements MediaListener {
    public final AdItem item;

    static {
        _7HytEYV.classes2Init0(66);
    }

    public VideoMediaListener(VideoAgent agent, AdItem item) {
        this.item = item;
    }

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoError(VivoAdError error);

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoCached();
}

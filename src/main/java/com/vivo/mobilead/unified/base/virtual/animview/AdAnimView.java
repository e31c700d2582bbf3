package com.vivo.mobilead.unified.base.virtual.animview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vivo.ad.model.AdMediaInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.popup.VideoActionListener;

/**
 * 结束页中的广告画面节点：显示广告的图片素材，随结束页开始、暂停、恢复
 */
public class AdAnimView extends NativeViewBase {
    private final ImageView imageView;
    private AdModel adModel;
    private VideoActionListener listener;
    private int status;
    private int progress;
    private boolean playing;
    private boolean muted;

    public AdAnimView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        imageView = new ImageView(context.forViewConstruction());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        __mNative = imageView;
    }

    public void bindAd(AdModel adModel, String sourceAppend, BackUrlInfo backUrlInfo, int adSource, int scene) {
        this.adModel = adModel;
        AdMediaInfo info = adModel == null ? null : adModel.getMediaInfo();
        Bitmap bitmap = info == null ? null : ResourceCache.getInstance().getBitmap(info.getImageUrl());
        imageView.setImageBitmap(bitmap);
    }

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void start() {
        playing = true;
    }

    public void resume() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAdVisible(boolean visible) {
        setVisibility(visible ? 1 : 2);
    }

    public void destroy() {
        playing = false;
        imageView.setImageBitmap(null);
    }
}

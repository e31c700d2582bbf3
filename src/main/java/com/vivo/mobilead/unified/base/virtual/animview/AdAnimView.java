/*
 * Makes a template node show a plain picture. The node's native view is an ImageView that bindAd
 * fills with the ad's image and destroy empties. setAdVisible switches the node's visibility
 * through the framework's setVisibility.
 */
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
 * 结束页中的广告画面节点：显示广告的图片素材
 */
public class AdAnimView extends NativeViewBase {
    private final ImageView imageView;

    public AdAnimView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        imageView = new ImageView(context.forViewConstruction());
        // CENTER_CROP fills the whole node while keeping the picture's aspect ratio, cutting off
        // whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Assigning the ImageView to the inherited native-view field is what makes it this node's
        // view; it is built with the context the VafContext provides for view construction.
        __mNative = imageView;
    }

    public void bindAd(AdModel adModel, String sourceAppend, BackUrlInfo backUrlInfo, int adSource, int scene) {
        AdMediaInfo info = adModel == null ? null : adModel.getMediaInfo();
        // A missing ad or media info gives null, which clears any earlier picture. The picture is
        // only looked up in ResourceCache by its image URL; nothing is fetched here.
        Bitmap bitmap = info == null ? null : ResourceCache.getInstance().getBitmap(info.getImageUrl());
        imageView.setImageBitmap(bitmap);
    }

    public void setListener(VideoActionListener listener) {
    }

    public void setStatus(int status) {
    }

    public void setProgress(int progress) {
    }

    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void setPlaying(boolean playing) {
    }

    public void setMuted(boolean muted) {
    }

    public void setAdVisible(boolean visible) {
        setVisibility(visible ? 1 : 2);
    }

    public void destroy() {
        // Drops the bitmap from the view, so the view no longer holds the picture after the node
        // is destroyed.
        imageView.setImageBitmap(null);
    }
}

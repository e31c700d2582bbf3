/*
 * Passes id 1 and no parameters to the base. parse gives true only when there is a reply body and
 * the cache's saveImage, keyed by this request's URL, returns true.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.cache2.ResourceCache;

import java.util.Map;

/**
 * 下载一个图片或动画资源到图片缓存
 */
public class DownloadRequest extends BaseRequest<Boolean> {

    public DownloadRequest(String url, ResponseListener listener) {
        super(1, url, listener);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Boolean parse(Response2 response) {
        return response != null && response.inputStream != null
                && ResourceCache.getInstance().saveImage(getUrl(), response.inputStream);
    }
}

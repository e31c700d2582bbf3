/*
 * Works like the image download, but it stores through saveGeneral and wraps the outcome in a
 * Response, so the listener gets an object rather than a bare Boolean.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.cache2.ResourceCache;

import java.util.Map;

/**
 * 下载一个资源到通用缓存，结果说明是否存下
 */
public class NetworkRequest extends BaseRequest<NetworkRequest.Response> {

    public NetworkRequest(String url, ResponseListener listener) {
        super(1, url, listener);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Response parse(Response2 response) {
        Response result = new Response();
        // A null reply or body short-circuits, so the cache is never touched and success stays
        // false.
        result.success = response != null && response.inputStream != null
                && ResourceCache.getInstance().saveGeneral(getUrl(), response.inputStream);
        return result;
    }

    public static class Response {
        public boolean success;
    }
}

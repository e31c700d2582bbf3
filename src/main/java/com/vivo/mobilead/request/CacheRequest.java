/*
 * A request whose response body is saved into ResourceCache under the request URL. parse first
 * takes a content length from the stream's available(). If that gives 0, it reads the length from
 * a response header instead. It then hands the stream to ResourceCache and returns the length in a
 * ResponseInfo.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class CacheRequest extends BaseRequest<CacheRequest.ResponseInfo> {

    private String url2;
    /**
     * A static lock shared by all CacheRequest instances, so only one response at a time is
     * measured and written to the cache.
     */
    private static byte[] LOCK = new byte[0];

    public CacheRequest(String url, ResponseListener listener) {
        super(1, url, listener);
        url2 = url;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public ResponseInfo parse(Response2 response) {
        synchronized (LOCK) {
            ResponseInfo ri = new ResponseInfo();
            if (response != null && response.inputStream != null) {
                try {
                    // available() counts only the bytes readable without blocking, so it can be 0
                    // or less than the full body; an IOException leaves the length at 0.
                    ri.contentLength = response.inputStream.available();
                } catch (IOException e) {
                    // do nothing;
                }
            }

            // 流中无可读字节时，改从响应头读取长度
            try {
                if (ri.contentLength == 0 && response != null && response.headers != null
                        && response.headers.containsKey(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93))) {
                    String contentLength = response.headers.get(StringDecoder.decode(new byte[]{}, 139));
                    if (!TextUtils.isEmpty(contentLength)) {
                        // A header value that is not a number makes parseLong throw, and the catch
                        // swallows it, leaving the length at 0.
                        ri.contentLength = Long.parseLong(contentLength);
                    }
                }
            } catch (Exception e) {
                // do nothing;
            }

            InputStream is = null;
            if (response != null) {
                is = response.inputStream;
            }

            if (is != null) {
                /* 缓存文件 */
                ResourceCache.getInstance().saveFile(url2, is);
            }
            return ri;
        }
    }

    public static class ResponseInfo {
        public long contentLength;
    }
}

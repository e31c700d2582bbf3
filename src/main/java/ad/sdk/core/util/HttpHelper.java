/*
 * Sends GET requests through the shared RequestQueue. The get* helpers all reach sendRequest with
 * no extra headers, tagging off and header mode 0, and differ only in retry flag and callback.
 * sendRequest drops an empty URL, builds an HttpRequest and copies in caller headers. It then
 * optionally applies retry, tag and timeout, adds one header when ConfigStore allows it and
 * another when headerMode is 2 or 3. Finally it enqueues at high or low priority, falling back to
 * a logging callback.
 */
package ad.sdk.core.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.impl.common.net.Priority;
import ad.sdk.core.impl.common.net.RequestCallback;
import ad.sdk.core.impl.common.net.RequestQueue;
import ad.sdk.core.impl.common.net.config.ConfigStore;
import ad.sdk.core.impl.common.net.config.Dispatcher;
import ad.sdk.core.impl.common.net.logging.LogConstants;
import ad.sdk.core.impl.common.net.request.HttpRequest;
import ad.sdk.core.impl.common.net.request.Loggable;
import ad.sdk.core.impl.common.net.request.Response;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import tags.RequestTag;

/**
 * HTTP请求工具类
 */
public class HttpHelper {

    /**
     * 异步GET请求
     */
    public static void getAsync(String url, boolean autoRetry, RequestCallback callback) {
        // autoRetry only picks the queue priority; retry on the request itself is set only through
        // useTag, which is false here.
        sendRequest(url, autoRetry, null, callback, false, null, 0, 0);
    }

    /**
     * 异步GET请求（便捷方法，无回调）
     */
    public static void getAsyncQuiet(String url, boolean autoRetry) {
        getAsync(url, autoRetry, null);
    }

    /**
     * 异步GET请求（便捷方法，使用默认参数）
     */
    public static void getAsyncSimple(String url) {
        // Same as getAsyncQuiet(url, true): high priority and the default logging callback.
        getAsync(url, true, null);
    }

    /**
     * 发送HTTP请求
     *
     * @param url        请求URL
     * @param autoRetry  为true时以高优先级入队，否则以低优先级入队
     * @param headers    请求头
     * @param callback   回调，为null时使用仅记录日志的默认回调
     * @param useTag     是否应用重试、标签和超时设置
     * @param tag        请求标签
     * @param timeout    超时时间
     * @param headerMode 为2或3时添加额外请求头
     */
    public static void sendRequest(String url, boolean autoRetry, Map<String, String> headers, 
                                   RequestCallback callback, boolean useTag, 
                                   RequestTag tag, int timeout, int headerMode) {
        // isEmpty covers both null and ""; such a URL is logged and dropped, so no callback ever
        // fires.
        if (TextUtils.isEmpty(url)) {
            Logger.logFormatted(StringDecryptor.decrypt(new byte[]{}, 37));
            return;
        }

        Logger.logFormatted(StringDecoder.decode(new byte[]{}, 83) + url);

        // 构建请求
        Loggable request = new HttpRequest(url, Loggable.Method.GET, null);
        
        // 添加请求头
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        
        Logger.logWarn(StringDecryptor.decrypt(new byte[]{}, 153), Logger.format(request));

        // 配置重试和标签
        if (useTag) {
            // Inside this branch useTag is always true, so setRetryable always receives true; a
            // timeout of 0 is passed on as given.
            request.setRetryable(useTag);
            request.setTag(tag);
            request.setTimeout(timeout);
        }

        // 按配置添加请求头
        if (ConfigStore.getInstance().isAllowed(StringDecoder.decode(new byte[]{}, 159), 3)) {
            // The config check uses a decoded key and level 3. When allowed, a header map is
            // created if the request has none, a fixed header is stored, and Dispatcher is called
            // with code 3.
            Map<String, String> requestHeaders = request.getHeaders();
            if (requestHeaders == null) {
                requestHeaders = new HashMap<>();
                request.setHeaders(requestHeaders);
            }
            requestHeaders.put(StringDecryptor.decrypt(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 70));
            Dispatcher.dispatch(3, 0, null);
        }

        // 按模式添加请求头
        if (headerMode == 2 || headerMode == 3) {
            // Modes 2 and 3 use the same header name and differ only in value; any other mode,
            // such as the 0 from getAsync, adds nothing. The map is created here too because the
            // config branch may have been skipped.
            Map<String, String> requestHeaders = request.getHeaders();
            if (requestHeaders == null) {
                requestHeaders = new HashMap<>();
                request.setHeaders(requestHeaders);
            }
            String headerValue;
            if (headerMode == 3) {
                headerValue = StringDecryptor.decrypt(new byte[]{54, 81, 61, 61, 10}, 216);
            } else {
                headerValue = StringDecryptor.decrypt(new byte[]{66, 65, 61, 61, 10}, 54);
            }
            // Logs true for mode 3 and false for mode 2.
            Logger.logWarn(LogConstants.TAG, StringDecryptor.decrypt(new byte[]{}, 50) + (headerMode == 3));
            requestHeaders.put(StringDecryptor.decrypt(new byte[]{}, 149), headerValue);
        }

        // 发送请求
        RequestQueue.getInstance().enqueue(request, autoRetry ? Priority.Level.High : Priority.Level.Low,
                callback != null ? callback : new RequestCallback() {
                    // Default callback used when the caller passes null: success logs the URL and
                    // the response body, and failure logs the URL and the exception message.
                    @Override
                    public void onSuccess(Loggable request, Response response) {
                        Logger.logFormatted(StringDecoder.decode(new byte[]{}, 35) + url + StringDecryptor.decrypt(new byte[]{}, 15) + response.getBody());
                    }

                    @Override
                    public void onFailure(Loggable request, Exception error) {
                        Logger.logInfo(StringDecryptor.decrypt(new byte[]{}, 205) + url + StringDecoder.decode(new byte[]{}, 106) + error.getMessage());
                    }
                });
    }
}

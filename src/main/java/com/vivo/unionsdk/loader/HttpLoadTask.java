/*
 * Sends one HTTP request to url and reports the outcome through listener. doTask runs only while
 * ReportManager is enabled. It writes params, with a sign pair added, as either a form-encoded or
 * a JSON body. A 200 response with a parser is read as JSON and passed to the listener as a
 * DataResponse; otherwise a DataLoadListener2 receives the raw stream. Failures become LoadError
 * codes: 0 for exceptions, 1 for parse or success-callback errors, 2 for a non-200 status or a
 * missing parser.
 */
package com.vivo.unionsdk.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.login.ReportManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Http数据加载任务
 */
public class HttpLoadTask extends SafetyTask {
    /**
     * http 请求的编码方式
     */
    private static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    /**
     * 请求的数据
     */
    private HashMap<String, String> params;
    /**
     * 加载回调
     */
    private DataLoadListener listener;
    /**
     * 解析返回的数据
     */
    private ResponseParser parser;
    /**
     * 请求的地址
     */
    private String url;

    /**
     * Value 1 selects one request method; any other value selects the other.
     */
    private int requestType = 0;

    // 标识是否通过Json数据Post上报
    private boolean useJsonBody = false;

    public HttpLoadTask(HashMap<String, String> params, int requestType, String url, DataLoadListener listener, ResponseParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestType = requestType;
    }

    /**
     * Produces key=value pairs, each followed by '&', in map iteration order, with null values
     * written as empty. Example: {a:"x y", b:null} gives "a=x+y&b=&" in some order. An encoding
     * exception yields an empty string.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), UTF8_CHARSET.name()))
                        .append('=')
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), UTF8_CHARSET.name()))
                        .append('&');
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }



    @Override
    public void doTask() {
        // When reporting is disabled, no callback is made at all.
        if (!ReportManager.getInstance().isEnabled()) {
            return;
        }
        HttpURLConnection connection = null;
        InputStream stream = null;
        // 请求的结束方式：0 异常中断，1 正常结束，2 请求出错且已回调
        int outcome = 0;

        // Every break request skips to the end of this block, while the finally below still closes
        // the stream and disconnects.
        request: {
            try {
                connection = (HttpURLConnection) new URL(this.url).openConnection();
                if (requestType == 1) {
                    connection.setRequestMethod(StringDecoder.decode(new byte[0], 95));
                } else {
                    connection.setRequestMethod(StringDecoder.decode(new byte[0], 89));
                }
                connection.setConnectTimeout(5000);
                connection.setDoInput(true);
                connection.setInstanceFollowRedirects(true);
                if (useJsonBody)
                {
                    connection.setRequestProperty(StringDecryptor.decodeAndDecrypt(new byte[0], 91),
                                            StringDecoder.decode(new byte[0], 56));
                }
                if (this.params != null) {
                    // 兼容加签
                    String[] signParams = UrlHelpers.getSignParamForPostRequest(this.params);
                    String key = null;
                    String value = null;
                    if (signParams.length > 1) {
                        key = signParams[0];
                        value = signParams[1];
                    }
                    if (! TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        this.params.put(key, value);
                    }

                    PrintWriter writer = new PrintWriter(connection.getOutputStream());
                    String postString = "";
                    if (useJsonBody) {
                        JSONObject jsonBody = new JSONObject(this.params);
                        postString = jsonBody.toString();
                    }
                    else
                    { postString = this.encodeParams(params); }
                    writer.write(postString);
                    writer.flush();
                    writer.close();
                }

                // Only exactly 200 counts as success; for example, 204 takes the failure path.
                boolean responseOk = connection.getResponseCode() == 200;
                if (!responseOk || this.parser == null) {
                    // A plain listener gets code 2 and the request ends here, whereas a
                    // DataLoadListener2 receives the body stream. For status 400 and above,
                    // HttpURLConnection.getInputStream throws, so the catch reports code 0
                    // instead.
                    if (!(this.listener instanceof DataLoadListener2)) {
                        DataLoadListener failedListener = this.listener;
                        if (failedListener != null) {
                            failedListener.onDataLoadFailed(new LoadError(2));
                        }
                        outcome = 1;
                        break request;
                    }
                    stream = connection.getInputStream();
                }
                else {
                    stream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, UTF8_CHARSET));
                    StringBuilder content = new StringBuilder();

                    String line;
                    while((line = reader.readLine()) != null) {
                        content.append(line);
                        content.append(StringDecryptor.decodeAndDecrypt(new byte[0], 20));
                    }
                    // Exceptions from JSON parsing, the parser or onDataLoadSucceeded itself all
                    // become code 1.
                    try {
                        JSONObject json = new JSONObject(content.toString());
                        DataResponse response = this.parser.parseData(json);
                        if (this.listener != null) {
                            this.listener.onDataLoadSucceeded(response);
                        }
                    }
                    catch (Exception parseException) {
                        DataLoadListener parseListener = this.listener;
                        if (parseListener != null) {
                            parseListener.onDataLoadFailed(new LoadError(1));
                        }

                        LOG.e(StringDecryptor.decodeAndDecrypt(new byte[0], 218), StringDecoder.decode(new byte[0], 87), parseException);
                    }
                    outcome = 1;
                    break request;
                }

                // The listener is non-null here because the DataLoadListener2 instanceof check
                // above succeeded.
                if (stream == null) {
                    this.listener.onDataLoadFailed(new LoadError(2));
                    outcome = 1;
                    break request;
                }

                ((DataLoadListener2)this.listener).onStreamLoaded(stream);
                outcome = 1;
            } catch (Exception requestException) {
                DataLoadListener errorListener = this.listener;
                if (errorListener != null) {
                    errorListener.onDataLoadFailed(new LoadError(0));
                }

                LOG.e(StringDecoder.decode(new byte[0], 121), StringDecryptor.decodeAndDecrypt(new byte[0], 58), requestException);
                // Outcome only selects which log entry is written if closing the stream fails.
                outcome = 2;
            } finally {
                // A close failure calls onDataLoadFailed with null, even after a success callback,
                // so listeners must accept a null error and a second callback.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeException) {
                        if (outcome == 1) {
                            LOG.e(StringDecoder.decode(new byte[0], 103), StringDecoder.decode(new byte[0], 144), closeException);
                        } else if (outcome == 2) {
                            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[0], 129), StringDecryptor.decodeAndDecrypt(new byte[0], 167), closeException);
                        } else {
                            LOG.e(StringDecoder.decode(new byte[0], 150), StringDecryptor.decodeAndDecrypt(new byte[0], 28), closeException);
                        }
                        DataLoadListener closeListener = this.listener;
                        if (closeListener != null) {
                            closeListener.onDataLoadFailed(null);
                        }
                    }
                }
                // Runs on every path, including early breaks and exceptions.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

    }
}

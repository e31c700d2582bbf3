/*
 * Sends a channel number and an app key to a server endpoint and reduces the outcome to an integer
 * status plus the server's result text. The parser turns the JSON reply into a ChannelResponse.
 * The listener maps a load failure, a server failure, and a valid or invalid success onto the
 * codes -1, -2, 1 and 0 passed to the ResultCallback.
 */
package com.vivo.unionsdk.channel;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.ResponseParser;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 渠道请求网络层。
 * <p>
 * 发起渠道请求，并解析服务器 JSON 响应，
 * 映射为状态码后回调。
 *
 */
public class ChannelRequester {

    /**
     * 向服务器发起渠道请求。
     *
     * @param channel 渠道号
     * @param appKey  应用标识
     * @param callback 结果回调：(状态码, 结果)
     */
    public static void requestChannel(String channel, String appKey, ChannelInfoManager.ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 232), appKey);
        params.put(StringDecoder.decode(new byte[]{}, 248), channel);

        DataLoadListener loadListener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                // A missing error object or an error code of 0 yields -1; any other error code
                // yields -2, and neither case carries result text.
                if (loadError == null || loadError.getCode() == 0) {
                    callback.onResult(-1, null);
                } else {
                    callback.onResult(-2, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(DataResponse dataResponse) {
                // The cast relies on the parser below, which always builds a ChannelResponse.
                ChannelResponse response = (ChannelResponse) dataResponse;
                if (response.isSuccess()) {
                    // For example, success with the validity flag true reports 1 with the result
                    // text; success with the flag false reports 0.
                    int errorCode = response.isValid() ? 1 : 0;
                    callback.onResult(errorCode, response.getResult());
                } else {
                    // A non-success reply still forwards its result text, unlike the load-failure
                    // path.
                    callback.onResult(-2, response.getResult());
                }
            }
        };

        ResponseParser parser = new ResponseParser() {
            @Override
            public DataResponse parseData(JSONObject jsonObject) {
                // Three fields are copied, an integer code, a result string and a validity flag,
                // each read through JsonParser.
                ChannelResponse result = new ChannelResponse();

                int code = JsonParser.getInt(jsonObject, StringDecoder.decode(new byte[]{}, 25));
                result.setCode(code);

                String resultText = JsonParser.getString(jsonObject, StringDecryptor.decrypt(new byte[]{}, 16));
                result.setResult(resultText);

                boolean valid = JsonParser.getBoolean(jsonObject, StringDecoder.decode(new byte[]{}, 236)).booleanValue();
                result.setValid(valid);

                return result;
            }
        };

        Downloader.load(StringDecoder.decode(new byte[]{}, 195), params, loadListener, parser);
    }
}

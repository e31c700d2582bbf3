/*
 * Receives calls from the page's JavaScript, each as a string holding a JSON object, parses it
 * into an AdExtraInfo and hands it to the one registered Listener method that matches the entry
 * point. The owning WebView registers an instance with addJavascriptInterface and then sets the
 * listener; after setListener(null) every entry point does nothing. Messages that fail to parse
 * are logged and dropped instead of being thrown back across the bridge to the page.
 */
package com.vivo.mobilead.unified.base.view.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js与原生交互的桥梁，来自js对原生的调用实现接口，都需要增加JavascriptInterface注解才能正常调用
 */
public class JsBridge {

    /**
     * Callback surface that the bridge owner implements. Each method receives the parsed message,
     * and the bridge adds nothing beyond choosing which method to call.
     */
    public interface Listener {

        /**
         * 用来js调用获取素材相关的信息
         */
        void onGetAdsData(AdExtraInfo adwebInfo);

        /**
         * 用来响应js转化上报
         */
        void onAdsConvert(AdExtraInfo adwebInfo);

        /**
         * 用来响应js注册素材播放状态回调
         */
        void onRegisterVideoStateChange(AdExtraInfo adwebInfo);

        /**
         * 用来响应js注册当前页面的展示状态
         */
        void onRegisterVisibilityChange(AdExtraInfo adwebInfo);

        /**
         * 用来响应设置视频播放状态
         * 0 暂停 1 播放
         */
        void onSetVideoState(AdExtraInfo adwebInfo);

        /**
         * 用于js触发广告上报
         */
        void onSendTrack(AdExtraInfo adwebInfo);

        /**
         * 用于通知原生页面关闭逻辑
         */
        void onCloseWebview(AdExtraInfo adwebInfo);

        /**
         * 用于请求js端注册的视频回调请求
         */
        void onRequestVideoCallback(AdExtraInfo adwebInfo);
    }

    /**
     * Holds at most one listener at a time. A replacement or a null takes effect from the next
     * JavaScript call on.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the other entry points, this one catches Exception rather than only JSONException. A
     * malformed message and an exception thrown by the listener itself are both logged here
     * instead of propagating out of the bridge call.
     */
    @JavascriptInterface
    public void getAdsData(String message) {

        try {
            // Reads the field once into a local. A listener cleared from another thread between
            // the null check and the call therefore can't cause a NullPointerException;
            // JavascriptInterface methods run on a WebView background thread, not the UI thread.
            Listener current = listener;
            if (current != null) {
                current.onGetAdsData(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 165), e);
        }
    }

    /**
     * Catches only JSONException: a malformed message is logged and dropped, but a runtime
     * exception from the listener leaves this method. The same holds for every entry point below
     * that forwards to the listener.
     */
    @JavascriptInterface
    public void adsConvert(String message) {

        try {
            Listener current = listener;
            if (current != null) {
                current.onAdsConvert(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 130),
                    StringDecoder.decode(new byte[]{}, 152),
                    e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String message) {

        try {
            Listener current = listener;
            if (current != null) {
                current.onRegisterVisibilityChange(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 5), e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String message) {

        try {
            Listener current = listener;
            if (current != null) {
                current.onRegisterVideoStateChange(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 16),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 69), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String message) {

        try {
            Listener current = listener;
            if (current != null) {
                current.onSetVideoState(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 167), e);
        }
    }

    @JavascriptInterface
    public void sendTrack(String message) {

        try {
            Listener current = listener;
            if (current != null) {
                current.onSendTrack(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 30), StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String message) {


    }

    /**
     * Forwards the close request; releasing playback is left to the listener, so nothing happens
     * here if none is set.
     */
    @JavascriptInterface
    public void closeWebview(String message) {
        try {
            Listener current = listener;
            if (current != null) {
                current.onCloseWebview(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 25), e);
        }
    }

    /**
     * The message content becomes the session the listener later answers once playback passes the
     * requested time.
     */
    @JavascriptInterface
    public void requestVideoCallback(String message) {
        try {
            Listener current = listener;
            if (current != null) {
                current.onRequestVideoCallback(new AdExtraInfo(new JSONObject(message)));
            }
        } catch (JSONException e) {
            Logger.error(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 27),
                    StringDecoder.decode(new byte[]{}, 232),
                    e);
        }
    }

}

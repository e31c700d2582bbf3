/*
 * Hosts an ad page in a WebView and runs a two-way message channel with its JavaScript. loadAd
 * resets per-page state, installs a page client and a JsBridge whose listener records the session
 * ids the page registers (for visibility, video state and a timed end callback). The same listener
 * relays play, pause and release to a JsVideoBridge and conversion results to an
 * AdsConvertListener. As a VideoPlayerCallback it turns player events into JsMessage callbacks
 * through sendToJs, which posts script evaluation to this view's Handler. The window and
 * visibility hooks recompute one visible flag and notify the page only when it flips, and detach
 * undoes the wiring.
 */
package com.vivo.mobilead.unified.base.view.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.EventType;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.player.VideoPlayerCallback;
import com.vivo.mobilead.util.EventReporter;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskScheduler;
import com.vivo.mobilead.web.AdWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoWebView extends CommonWebView implements S2View, VideoPlayerCallback {
    private String jsObjectName = StringDecoder.decode(new byte[]{}, 94);
    private String callbackName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 97);
    private String scriptName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 203);
    private JsBridge jsBridge;
    private JsVideoBridge videoBridge;
    private boolean pageFinished;
    private boolean pageLoaded;
    private boolean adsReady;
    /**
     * Created during construction, so it binds to the Looper of the thread that builds the view.
     * sendToJs posts through it, so evaluateJavascript runs on that thread whichever thread raised
     * the event.
     */
    private Handler handler = new Handler();

    public VideoWebView(Context context, boolean cookieAccess) {
        super(context, cookieAccess);
    }

    /**
     * Set to true only by the error paths in loadAd: a page load error, or ad data that isn't a
     * valid JSON object. Nothing shown sets it back to false.
     */
    public boolean isAdsReady() {
        return adsReady;
    }

    /**
     * Needs both onPageFinished for the page and a successful getAdsData reply; either alone
     * leaves this false.
     */
    public boolean isPageReady() {
        return pageFinished && pageLoaded;
    }

    /**
     * Removes this view from its parent and drops the JS and native listeners.
     */
    public void detach() {
        // Once the listener is cleared, the still-registered JsBridge ignores JavaScript calls.
        // Nulling videoBridge and convertListener stops tasks already queued on TaskScheduler from
        // reaching the old owner, because those tasks read the fields only when they run.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        videoBridge = null;
        convertListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputes the combined state from the view itself rather than from the callback. The
        // old value is kept so the page hears only real transitions: regaining focus while the
        // view is hidden leaves visible false and sends nothing.
        boolean old = visible;
        visible = getVisibility() == VISIBLE
                && hasWindowFocus()
                && getWindowVisibility() == VISIBLE
                && isAttachedToWindow();
        if (visible != old) {
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean old = visible;
        visible = getVisibility() == VISIBLE
                && hasWindowFocus()
                && getWindowVisibility() == VISIBLE
                && isAttachedToWindow();
        if (visible != old) {
            notifyVisibilityChanged(visible);
        }
    }

    /**
     * Last position reported by onVideoProgress, and -1 until the first progress arrives. Pause,
     * resume, completion and error events carry this value, so they report -1 if no progress came
     * first.
     */
    private long playTime = -1;

    @Override
    public void onVideoCompletion() {
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.COMPLETED, playTime)
                                    .toJson()))
                    .setSessionId(trackData));
        }
    }

    @Override
    public void onVideoPause() {
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.PAUSED, playTime)
                                    .toJson()))
                    .setSessionId(trackData));
        }
    }

    @Override
    public void onVideoResume() {
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.PLAYING, playTime)
                                    .toJson()))
                    .setSessionId(trackData));
        }
    }

    @Override
    public void onVideoStart() {
        // Start always reports position 0 instead of the stored playTime.
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.PLAYING, 0)
                                    .toJson()))
                    .setSessionId(trackData));
        }
    }

    /**
     * Combined state last pushed to the page. It starts false, so the first moment all four
     * conditions hold produces a VISIBLE message, provided a visibility session is registered.
     */
    private boolean visible;

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean old = visible;
        // Uses the visibility argument, which belongs to changedView and may be an ancestor. If a
        // parent becomes GONE, this view's own getVisibility() is still VISIBLE, but the argument
        // is GONE, so visible becomes false.
        visible = visibility == VISIBLE
                && hasWindowFocus()
                && getWindowVisibility() == VISIBLE
                && isAttachedToWindow();
        if (visible != old) {
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean old = visible;
        visible = getVisibility() == VISIBLE
                && hasWindowFocus()
                && getWindowVisibility() == VISIBLE
                && isAttachedToWindow();
        if (visible != old) {
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int newVisibility) {
        super.onWindowVisibilityChanged(newVisibility);
        boolean old = visible;
        visible = getVisibility() == VISIBLE
                && hasWindowFocus()
                && getWindowVisibility() == VISIBLE
                && isAttachedToWindow();
        if (visible != old) {
            notifyVisibilityChanged(visible);
        }
    }

    public void setJSVideoBridge(JsVideoBridge jsVideoBridge) {
        this.videoBridge = jsVideoBridge;
    }

    public void setOnAdsConvertListener(AdsConvertListener adsConvertListener) {
        this.convertListener = adsConvertListener;
    }

    /**
     * Its methods are called from tasks run by TaskScheduler, not from the JavaScript thread or
     * the player callback.
     */
    public interface JsVideoBridge {

        void onPlay();

        void onPause();

        void release();
    }

    /**
     * Called from a TaskScheduler task with a config that carries this view.
     */
    public interface AdsConvertListener {

        void onConvertResult(boolean isSuccess, AdConfig adConfig);
    }

    /**
     * The endReported, triggerTime and endTrack fields form a one-shot timed callback:
     * onRequestVideoCallback arms it and onVideoProgress fires it.
     */
    private boolean endReported;
    /**
     * Session id for visibility messages, and trackData is the session id for video-state
     * messages. Each stays null until the page registers through the matching bridge call.
     */
    private String sessionId;
    private String trackData;
    private String endTrack;
    private long triggerTime;
    private AdsConvertListener convertListener;

    private void notifyVisibilityChanged(boolean visible) {
        // Changes before the page registers are dropped, not queued. loadAd clears sessionId, so
        // each new page has to register again.
        if (sessionId != null) {
            JsMessage message = new JsMessage();
            message.setSessionId(sessionId);
            message.setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                    new JsMessage.VisibilityPayload(visible
                            ? JsMessage.Visibility.VISIBLE
                            : JsMessage.Visibility.INVISIBLE)
                            .toJson()));
            message.setTarget(JsMessage.Target.CALLBACK);
            sendToJs(message);
        }
    }

    public void loadAd(final AdModel adModel, final String sourceId) {
        // Without web info there is no URL to load, so the call returns before any state is
        // touched.
        if (adModel == null || adModel.getWebInfo() == null) {
            return;
        }
        isCookieAccess = adModel.getAdInfo().isCookieAccess();
        // Reset for each load so that finish state and visibility registration from a previous
        // page don't apply to the new one.
        pageFinished = false;
        sessionId = null;
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new AdWebViewClient(getContext(),
                this,
                this,
                adModel.getSourceInfo(),
                false) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error sets adsReady and reports the failure for this ad and source.
                adsReady = true;
                ReportUtil.report(adModel, sourceId, 4, 2);
            }
        });

        jsBridge = new JsBridge();
        jsBridge.setListener(new JsBridge.Listener() {

            @Override
            public void onGetAdsData(final AdExtraInfo adwebInfo) {
                // Wraps the ad's web data string as a JSON object under a single key and answers
                // the page, using the message content as the callback session. If the stored data
                // isn't a valid JSON object, the page gets an ERROR entry with no payload instead,
                // adsReady is set, and pageLoaded is left unchanged.
                try {
                    String shakeStr = "";
                    if (null != adModel.getWebInfo()) {
                        shakeStr = adModel.getWebInfo().getData();
                    }
                    JSONObject dataField = new JSONObject();
                    dataField.put(StringDecoder.decode(new byte[]{}, 227), new JSONObject(shakeStr));
                    JsMessage message = new JsMessage()
                            .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS, dataField))
                            .setTarget(JsMessage.Target.CALLBACK)
                            .setSessionId(adwebInfo.getContent());
                    sendToJs(message);
                    pageLoaded = true;
                } catch (JSONException e) {
                    JsMessage message = new JsMessage()
                            .setEntry(new JsMessage.Entry(JsMessage.Kind.ERROR, null))
                            .setTarget(JsMessage.Target.CALLBACK)
                            .setSessionId(adwebInfo.getContent());
                    sendToJs(message);
                    adsReady = true;
                }
            }

            @Override
            public void onAdsConvert(final AdExtraInfo adwebInfo) {
                // Runs on TaskScheduler. It reads one int field: exactly 0 is reported as success
                // and any other value as failure.
                TaskScheduler.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject jsonObject = adwebInfo.getExtras();
                        int clickTime = JsonParserUtil.getInt(
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 18),
                                jsonObject);
                        if (convertListener != null) {
                            boolean isSuccess = clickTime == 0;
                            convertListener.onConvertResult(isSuccess,
                                    new AdConfig().withView(VideoWebView.this));
                        }
                    }
                });
            }

            @Override
            public void onRegisterVideoStateChange(AdExtraInfo adwebInfo) {
                // Registration only stores the session; the player events below send to it once it
                // is non-null.
                trackData = adwebInfo.getContent();
            }

            @Override
            public void onRegisterVisibilityChange(AdExtraInfo adwebInfo) {
                sessionId = adwebInfo.getContent();
            }

            @Override
            public void onSetVideoState(final AdExtraInfo adwebInfo) {
                // A missing field defaults to -1, so only 0 (pause) and 1 (play) act; any other
                // value does nothing.
                TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = adwebInfo.getExtras();
                        int videoState = JsonParserUtil.getInt(
                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 82),
                                jsonObject, -1);
                        if (videoState == 0) {
                            if (videoBridge != null) {
                                videoBridge.onPause();
                            }
                        } else if (videoState == 1) {
                            if (videoBridge != null) {
                                videoBridge.onPlay();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSendTrack(AdExtraInfo adwebInfo) {
                // Runs directly on the bridge thread. It reads the event type and an optional
                // nested object, sent as its JSON text or as an empty string when absent, and
                // reports both as a TRACK event.
                JSONObject jsonObject = adwebInfo.getExtras();
                String eventType = JsonParserUtil.getString(
                        StringDecoder.decode(new byte[]{}, 69),
                        jsonObject);
                jsonObject = adwebInfo.getExtras();
                String extraReserved = "";
                JSONObject object = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 220), jsonObject);
                if (object != null) {
                    extraReserved = object.toString();
                }
                EventReporter.report(adModel, EventType.TRACK, sourceId, eventType, extraReserved, null, null);
            }

            @Override
            public void onCloseWebview(AdExtraInfo adwebInfo) {
                TaskScheduler.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (videoBridge != null) {
                            videoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void onRequestVideoCallback(AdExtraInfo adwebInfo) {
                // Re-arms the one-shot, so a new request can fire even after an earlier one has
                // already fired. The message content becomes the session answered when playback
                // passes triggerTime.
                endReported = false;
                JSONObject jsonObject = adwebInfo.getExtras();
                triggerTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 155), jsonObject);
                endTrack = adwebInfo.getContent();
            }
        });
        addJavascriptInterface(jsBridge, StringDecoder.decode(new byte[]{}, 102));
        loadUrl(adModel.getWebInfo().getUrl());
    }

    /**
     * A null message is ignored. Each message is wrapped between a fixed script prefix and suffix
     * and evaluated with no result callback, and because every send goes through the same Handler,
     * messages reach the page in the order they were posted.
     */
    public void sendToJs(final JsMessage message) {
        if (message == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                evaluateJavascript(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212) +
                        message.toJson() +
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), null);
            }
        });
    }

    @Override
    public void onVideoError(int what, int extra, String url) {
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.ERROR, playTime)
                                    .toJson()))
                    .setSessionId(trackData));
        }
    }

    @Override
    public void onVideoProgress(long playTime, long duration) {
        // Stored before anything is sent, so later pause, resume, error and completion events
        // report this latest position.
        this.playTime = playTime;
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.PLAYING, playTime)
                                    .toJson()))
                    .setSessionId(trackData));
        }
        // Notify JS once when playback reaches the requested time
        if (!endReported && endTrack != null) {
            // With triggerTime 5000, progress at 4800 sends nothing and progress at 5100 sends
            // once and sets endReported; later progress stays silent until the next
            // onRequestVideoCallback. A triggerTime of 0 or less never fires.
            if (triggerTime > 0 && playTime >= triggerTime) {
                endReported = true;
                sendToJs(new JsMessage()
                        .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS, null))
                        .setSessionId(endTrack)
                        .setTarget(JsMessage.Target.CALLBACK));
            }
        }
    }

    @Override
    public void onVideoPrepared() {
        // Prepared reports position 0, since playback hasn't begun.
        if (trackData != null) {
            sendToJs(new JsMessage()
                    .setTarget(JsMessage.Target.CALLBACK)
                    .setEntry(new JsMessage.Entry(JsMessage.Kind.SUCCESS,
                            new JsMessage.Timed(JsMessage.Event.PREPARED, 0)
                                    .toJson()))
                    .setSessionId(trackData));
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoBuffering(int percent) {

    }
}

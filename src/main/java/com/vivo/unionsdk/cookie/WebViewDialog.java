/*
 * Shows a full-screen WebView inside an SDK dialog and loads a URL taken from the dialog's
 * parameter map. A JavaScript bridge is exposed only when that URL's host passes a suffix check
 * against a fixed list. onCreate builds the views, configures the WebView and its clients, reads a
 * mode number and a back-key kill flag, then calls loadUrl. The WebViewClient keeps loadedUrl
 * current as pages change, and each guarded bridge method re-checks that value before it acts, so
 * trust follows the page being shown. At teardown, mode decides whether a failed-login result or a
 * pay-closed event is reported before the WebView is destroyed.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.login.AccountCookieManager;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.pay.PayOrderManager;
import com.vivo.unionsdk.ui.DialogDelegate;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class WebViewDialog extends DialogDelegate {
    /**
     * Host suffixes accepted by isTrustedUrl: a host matches when it ends with one of these
     * entries.
     */
    private static final String[] TRUSTED_URLS = {};
    private WebView webView;
    private ProgressBar progressBar;
    private TextView hintView;
    /**
     * Written on the UI thread by navigation and loadUrl, and read by bridge methods, which
     * WebView calls on its own background thread; volatile makes the latest page URL visible
     * there.
     */
    private volatile String loadedUrl;
    /**
     * The URL after loadUrl appends its extra parameter, kept so that logout can resend device
     * info for the same address.
     */
    private String targetUrl;
    /**
     * Stays -1 unless setMode parses a number; notifyLoginState acts only for 0 and 1.
     */
    private int mode = -1;
    /**
     * Set by onVivoAccountLogin; if it is still false when a mode-0 dialog is destroyed, a failure
     * result is reported.
     */
    private boolean loggedIn;
    /**
     * Set by the bridge's clearHistory for a nonzero time and consumed by the next
     * doUpdateVisitedHistory callback.
     */
    private boolean clearHistoryPending;
    private boolean killProcessOnBack = false; // 是否在按下返回键的时候杀掉进程

    public WebViewDialog(Activity context, Map<String, String> params) {
        super(context, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // requestWindowFeature must run before setContentView in buildLayout, or Android throws
        // once content has been added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildLayout();
        configureWebView();
        // notifyLoginState reads mode at destroy time; a missing or non-numeric value leaves it at
        // -1.
        setMode(params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55)));
        loadUrl(params.get(StringDecoder.decode(new byte[]{}, 244)));
        // The flag is parsed only when a value is present; Boolean.parseBoolean returns true only
        // for "true" in any letter case, so any other text leaves it false.
        if (!TextUtils.isEmpty(params.get(StringDecoder.decode(new byte[]{}, 190))))
            killProcessOnBack = Boolean.parseBoolean(params.get(StringDecoder.decode(new byte[]{}, 176)));
    }

    private void buildLayout() {
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so inputs on the page
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout layout = new RelativeLayout(activity);
        webView = new WebView(activity);
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        hintView = new TextView(activity);
        // The hint covers the whole WebView and stays hidden until a main-frame load error shows
        // it.
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(hintView, hintParams);
        hintView.setText(StringDecoder.decode(new byte[]{}, 232));
        hintView.setBackgroundColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        hintView.setVisibility(View.GONE);
        // While the hint is visible, every touch is consumed so the page underneath gets none, and
        // lifting the finger hides the hint and reloads. When the hint is hidden, returning false
        // lets the WebView handle the touch normally.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getHintView().getVisibility() != View.VISIBLE)
                    return false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getHintView().setVisibility(View.GONE);
                    if (getWebView() != null)
                        getWebView().reload();
                }
                return true;
            }
        });

        // 进度条
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 2 dp tall, converted to pixels, and spans the top edge because RelativeLayout
        // places children at the top left by default.
        RelativeLayout.LayoutParams progressBarLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 2.0F));
        layout.addView(progressBar, progressBarLp);

        // The layout becomes the activity's whole content, which is why the window feature had to
        // be requested earlier.
        activity.setContentView(layout);
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for pages to call JsBridge at all.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(new byte[]{}, 179));
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        // This second setCacheMode replaces LOAD_DEFAULT from above, so pages are fetched without
        // using the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Three interface names are removed before any page loads, so pages can reach only what
        // loadUrl adds later.
        webView.removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159));
        webView.removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 157));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;
                String logMsg = StringDecoder.decode(new byte[]{}, 45) + url;
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), logMsg);
                if (URLUtil.isNetworkUrl(url)) { // http(s)://xxx
                    // A network URL rejected by UrlChecker is swallowed: true is returned and
                    // nothing loads.
                    if (!UrlChecker.isSafeUrl(url)) {
                        LOG.e(StringDecoder.decode(new byte[]{}, 136), StringDecryptor.decodeAndDecrypt(new byte[]{}, 85));
                        return true;
                    }
                    // loadedUrl is updated before loading, so bridge calls from the new page are
                    // checked against the new address.
                    loadedUrl = url;

                    String oldUrl = view.getUrl();
                    String checkHostLog = StringDecryptor.decodeAndDecrypt(new byte[]{}, 41) + oldUrl;
                    LOG.d(StringDecoder.decode(new byte[]{}, 58), checkHostLog);
                    // With no current page the URL loads plainly. Otherwise the current URL,
                    // reduced by getPureUrl, is sent under a decoded name in the extra-headers map
                    // that loadUrl(url, map) attaches to the request.
                    if (TextUtils.isEmpty(oldUrl)) {
                        view.loadUrl(url);
                    } else {
                        Map<String, String> addParams = new HashMap<String, String>();
                        try {
                            String purl = UrlHelpers.getPureUrl(view.getUrl());
                            addParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), purl);
                            view.loadUrl(url, addParams);
                        } catch (Exception e) {
                            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 213), e);
                            view.loadUrl(url);
                        }

                    }
                    return true;
                } else {
                    // Other schemes go to an Intent with a decoded action; a failure such as no
                    // matching activity is only logged, and the WebView still does not navigate.
                    String action = StringDecoder.decode(new byte[]{}, 139);
                    try {
                        Intent intent = new Intent(action, Uri.parse(url));
                        getBrowserActivity().startActivity(intent);
                    } catch (Exception e) {
                        LOG.d(StringDecoder.decode(new byte[]{}, 228), e.getMessage());
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String target, Bitmap favicon) {
                super.onPageStarted(view, target, favicon);
                // The bar appears at each page start, onProgressChanged fills it from 0 to 100,
                // and onPageFinished hides it again.
                getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String targetHost = StringDecryptor.decodeAndDecrypt(new byte[]{}, 50) + url;
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), targetHost);
                getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (isClearHistoryPending()) {
                    if (getWebView() != null) {
                        setClearHistoryPending(false);
                        getWebView().clearHistory();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures replace the page with a decoded URL and show the retry
                // hint; failed sub-resources such as images are ignored.
                if (request.isForMainFrame()) {
                    view.loadUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168));
                    getHintView().setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getProgressBar().setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads open in the external browser. If the download URL is the page itself,
                // going back keeps the WebView on the previous page instead of a file address.
                Helpers.openByBrowser(getDownloadActivity(), url);
                // 下载地址就是当前页面时后退一步
                if (TextUtils.equals(url, getWebView().getUrl()))
                    getWebView().goBack();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Page history is consumed first; the kill flag is only reached on the back press that
        // would leave the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (killProcessOnBack)
            Helpers.killCurrentProcess();

        return super.onBackPressed();
    }

    public void loadUrl(String url) {
        // An empty URL is ignored. An untrusted URL removes one interface name and returns without
        // loading anything.
        if (TextUtils.isEmpty(url))
            return;
        // 非白名单，不暴露js接口
        if (!isTrustedUrl(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4));
            }
            return;
        }
        if (webView != null) {
            // For a trusted URL, the bridge is added before the load so the page can call it once
            // its scripts run.
            webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 34));
            Map<String, String> suffixParams = new HashMap<String, String>();
            // One decoded key and value pair is appended; the result is stored, sent with device
            // info, and recorded as loadedUrl before loading.
            suffixParams.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), StringDecryptor.decodeAndDecrypt(new byte[]{}, 11));
            targetUrl = UrlHelpers.appendParams(url, suffixParams);
            CookieHelper.sendDeviceInfo(activity, targetUrl);
            loadedUrl = targetUrl;
            webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void onDestroy() {
        // The notification runs first, while mode and loggedIn still hold their final values.
        notifyLoginState();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Portrait is forced on every resume; any exception from the orientation call is logged
        // and otherwise ignored.
        try {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134) + e.getMessage());
        }
    }

    private void notifyLoginState() {
        // In mode 0, a dialog closed without a login reports code 1 with no session. In mode 1, a
        // payment still in progress is reported as closed. Other modes do nothing.
        if (mode == 0) {
            if (!loggedIn)
                LoginManager.getInstance().notifyLoginResult(1, null, -1);
        } else if (mode == 1) {
            if (PayOrderManager.getInstance().isPaying()) {
                PayOrderManager.getInstance().onPayClosed((Context) activity);
            }
        }
    }

    private void setMode(String modeValue) {
        try {
            // For example, "1" sets mode to 1, while "abc" throws NumberFormatException, which is
            // logged, leaving mode at -1.
            if (!TextUtils.isEmpty(modeValue))
                mode = Integer.valueOf(modeValue);
        } catch (NumberFormatException e) {
            LOG.i(StringDecoder.decode(new byte[]{}, 146), e.toString());
        }
    }

    private boolean isTrustedUrl(String target) {
        if (TextUtils.isEmpty(target))
            return false;
        // Only http and https URLs can be trusted; other schemes, including file and javascript,
        // return false.
        if (!URLUtil.isNetworkUrl(target)) {
            return false;
        }

        Uri uri = Uri.parse(target);
        if (uri.getUserInfo() != null) {
            return false;
        }

        //////////////////////获取域名部分，判断白名单/////////////////////////

        String targetHost = uri.getHost();

        String LOG_INFO = StringDecoder.decode(new byte[]{}, 124) + targetHost;
        LOG.d(StringDecoder.decode(new byte[]{}, 187), LOG_INFO);

        // A host containing this decoded substring is refused before the suffix list is consulted.
        if (targetHost.contains(StringDecoder.decode(new byte[]{}, 146))) {
            return false;
        }

        // For example, host "m.example.com" matches an entry "example.com" because the comparison
        // is endsWith.
        for (int i = 0; i < TRUSTED_URLS.length; i++) {
            if (targetHost.endsWith(TRUSTED_URLS[i]))
                return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 9527 is examined, and only when at least one result came back.
        if (requestCode == 9527) {
            if (grantResults.length > 0) {
                int permission = grantResults[0];
            }
        }
    }

    /**
     * Methods here run on WebView's JavaScript thread. Each guarded one re-checks loadedUrl and
     * catches Throwable, reporting it to CrashReporter instead of letting it reach the WebView.
     */
    public class JsBridge {

        @JavascriptInterface
        public void addAccountSecretParam(final String secretUrl) {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                // The page-supplied URL is handed to CookieHelper together with the host activity.
                CookieHelper.refreshCookies(getHostActivity(), secretUrl);
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                // Ends the whole app process, not just this dialog.
                Helpers.killCurrentProcess();
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return "";
                // Returns the open id from UnionSdkManager, or "" when the page is untrusted or
                // the lookup throws.
                return UnionSdkManager.getInstance().getOpenId();
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
            return "";
        }

        @JavascriptInterface
        public void onPayResult(int errorCode, String orderNumber, String message) {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                // The page's error code, order number and message are passed unchanged to the pay
                // manager.
                PayOrderManager.getInstance().setPayResult(errorCode, orderNumber, message);
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public void close() {
            // Closes the outer dialog from script.
            WebViewDialog.this.close();
        }

        @JavascriptInterface
        public void doAntiAddiction(String url, boolean isClose) {
            LOG.i(StringDecoder.decode(new byte[]{}, 137), StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                // The anti-addiction manager receives the application context rather than the
                // activity.
                AntiAddictionManager.getInstance().doAntiAddiction(getAntiAddictionActivity().getApplicationContext(), url, isClose);
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogin(final String cookie) {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                // loggedIn is set before the UI task closes the dialog, so notifyLoginState at
                // teardown does not report a failure.
                loggedIn = true;
                final String cookie2 = CookieHelper.getCookie(cookie);
                // The raw cookie is parsed into a session, which is stored in LoginManager and
                // registered under this dialog's app id.
                final Session session = CookieHelper.parseSessionCookie(cookie);
                LoginManager.getInstance().setAccountInfo(session);
                SessionManager.getInstance().registerSession(getAppId(), session, null);
                // The success callback, caller info and close run on the UI thread; cookie saving
                // runs on a worker thread so storage work stays off it.
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        LoginManager.getInstance().notifyLoginResult(0, session, -1);
                        PayOrderManager.getInstance().setCallerInfoFromString(cookie);
                        WebViewDialog.this.close();
                    }
                });
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountCookieManager.getInstance(getWorkerContext()).saveCookies(session, cookie2);
                    }
                });
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(final int isLogout) {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                // Only the value 1 acts: cookies are cleared through clearAllCookie, which checks
                // trust on its own, and then device info is resent for the stored target URL.
                if (isLogout == 1) {
                    clearAllCookie();
                    if (getWebView() != null) {
                        CookieHelper.sendDeviceInfo(getLogoutActivity(), getTargetUrl());
                    }
                }
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String payParams, String cookie) {
            try {
                // The trust check has its own try block, so a failure there reports the error and
                // returns before anything else runs.
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
            } catch (Throwable e1) {
                CrashReporter.getInstance().reportCrash(e1, true);
                return;
            }
            final String LOG_TAG = StringDecoder.decode(new byte[]{}, 191);
            try {
                // payParams and cookie are only logged here; the call that acts is onPayClosed.
                LOG.d(LOG_TAG, StringDecoder.decode(new byte[]{}, 140) + payParams + StringDecoder.decode(new byte[]{}, 80) + cookie);
                PayOrderManager.getInstance().onPayClosed(getRestartActivity());
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                // The log line is written before the trust check, so it appears even for rejected
                // pages.
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), StringDecryptor.decodeAndDecrypt(new byte[]{}, 154));
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                CookieHelper.clearAllCookies();
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }

        }

        /**
         * 清除网页浏览历史
         *
         * @param time 0表示立即清除，其他值表示下次更新浏览历史时清除
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void clearHistory(int time) {
            try {
                if (!isTrustedUrl(getLoadedUrl()))
                    return;
                if (time == 0) {
                    if (getWebView() != null) {
                        // The clear is posted because this method runs off the UI thread, and
                        // WebView methods must be called on the UI thread.
                        getWebView().post(new Runnable() {
                            @Override
                            public void run() {
                                getWebView().clearHistory();
                            }
                        });
                    }
                } else {
                    // Any nonzero time defers the clear to the next doUpdateVisitedHistory.
                    setClearHistoryPending(true);
                }
            } catch (Throwable e) {
                CrashReporter.getInstance().reportCrash(e, true);
            }

        }
    }

    private TextView getHintView() {
        return hintView;
    }

    private WebView getWebView() {
        return webView;
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Several accessors below return the same activity field and differ only in name.
     */
    private Activity getWorkerContext() {
        return activity;
    }

    private Activity getLogoutActivity() {
        return activity;
    }

    private Activity getHostActivity() {
        return activity;
    }

    private String getTargetUrl() {
        return targetUrl;
    }

    private Activity getRestartActivity() {
        return activity;
    }

    private Activity getAntiAddictionActivity() {
        return activity;
    }

    private String getLoadedUrl() {
        return loadedUrl;
    }

    private Activity getBrowserActivity() {
        return activity;
    }

    private boolean isClearHistoryPending() {
        return clearHistoryPending;
    }

    /**
     * Stores the flag and returns the value just stored.
     */
    private boolean setClearHistoryPending(boolean clearHistoryPending) {
        this.clearHistoryPending = clearHistoryPending;
        return clearHistoryPending;
    }

    private String getAppId() {
        // appId is inherited from DialogDelegate and keys the session registration at login.
        return appId;
    }

    private Activity getDownloadActivity() {
        return activity;
    }

}

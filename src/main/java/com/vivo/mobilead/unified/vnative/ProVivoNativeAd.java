/*
 * Public entry point for loading one native ad. The constructor checks the listener, the context
 * and the position id, and reports each failure. Failures go through a wrapped listener, except a
 * missing listener, which is only logged and reported. When every check passes, it picks a custom
 * or a standard wrap from the position id and records an SDK init. `loadAd` then lets exactly one
 * load through, and only once the SDK reports ready. A constructor that returned early leaves the
 * wrap null, so a later `loadAd` ends without starting any load.
 */
package com.vivo.mobilead.unified.vnative;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.unified.CustomNativeAdWrap;
import com.vivo.mobilead.unified.StandardNativeAdWrap;
import com.vivo.mobilead.unified.base.AdLoadRequest;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnionAdWrap;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.PositionIdUtil;
import com.vivo.mobilead.util.ScreenUtils;

public class ProVivoNativeAd {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 110);
    private String mPosId;
    private ProVivoNativeAdListener mNativeAdListener;
    private String mPkgName;
    private Context mContext;
    private BaseUnionAdWrap mUnionAdWrap;
    /**
     * Set only after the readiness check in `loadAd` passes, so a call rejected for not being
     * ready can be retried, while any call after a successful one is refused.
     */
    private boolean hasLoad;

    public ProVivoNativeAd(Context context, AdParams adParams, ProVivoNativeAdListener proVivoNativeAdListener) {
        this.hasLoad = false;
        // Computed before any validation so every error report below carries an id; it is "" when
        // params are null.
        this.mPosId = adParams == null ? "" : adParams.getPositionId();
        this.mPkgName = ScreenUtils.getPackageName();
        // With no listener there is nobody to notify, so the constructor only logs and reports,
        // and returns with `mUnionAdWrap` still null.
        if (proVivoNativeAdListener == null) {
            VOpenLog.e(TAG, StringDecoder.decode(new byte[]{}, 238));
            ReportUtil.reportError(this.mPosId, this.mPkgName, StringDecoder.decode(new byte[]{}, 49), String.valueOf(2), String.valueOf(1), String.valueOf(5));
            return;
        }
        // Wrapped before the remaining checks so their `onAdFailed` calls and the ad wrap both use
        // the same wrapper.
        this.mNativeAdListener = new ProNativeAdListenerWrapper(proVivoNativeAdListener);
        this.mContext = context;
        if (this.mContext == null) {
            // Falls back to the SDK-wide context; if that is also null the load is failed with
            // code 40211 and no wrap is built.
            this.mContext = AdSdkManager.getInstance().getContext();
            if (this.mContext == null) {
                this.mNativeAdListener.onAdFailed(new VivoAdError(40211, StringDecryptor.decodeAndDecrypt(new byte[]{}, 156)));
                VOpenLog.e(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 149));
                ReportUtil.reportError(this.mPosId, this.mPkgName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), String.valueOf(2), String.valueOf(1), String.valueOf(5));
                return;
            }
        }
        // A null or empty position id fails with the same code 40211 as a missing context.
        if (adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            this.mNativeAdListener.onAdFailed(new VivoAdError(40211, StringDecoder.decode(new byte[]{}, 249)));
            VOpenLog.e(TAG, StringDecoder.decode(new byte[]{}, 154));
            ReportUtil.reportError(this.mPosId, this.mPkgName, StringDecoder.decode(new byte[]{}, 36), String.valueOf(2), String.valueOf(1), String.valueOf(5));
            return;
        }
        // The position id alone decides which wrap type handles loading; both get the same
        // context, params and wrapped listener.
        if (PositionIdUtil.isCustomPosition(adParams.getPositionId())) {
            this.mUnionAdWrap = new CustomNativeAdWrap(this.mContext, adParams, this.mNativeAdListener);
        } else {
            this.mUnionAdWrap = new StandardNativeAdWrap(this.mContext, adParams, this.mNativeAdListener);
        }
        // Reached only when every check above passed.
        AdSdkManager.getInstance().recordAdInit();
    }

    public void loadAd() {
        // A repeated call is reported but gives the listener no callback.
        if (this.hasLoad) {
            ReportUtil.reportError(this.mPosId, this.mPkgName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), String.valueOf(2), String.valueOf(1), String.valueOf(5));
            return;
        }
        if (!AdSdkManager.getInstance().isReady()) {
            if (this.mNativeAdListener != null) {
                // Uses code 402111, unlike the constructor's 40211; `hasLoad` stays false here.
                this.mNativeAdListener.onAdFailed(new VivoAdError(402111, StringDecryptor.decodeAndDecrypt(new byte[]{}, 246)));
            }
            ReportUtil.reportError(this.mPosId, this.mPkgName, StringDecoder.decode(new byte[]{}, 221), String.valueOf(2), String.valueOf(1), String.valueOf(5));
            return;
        }
        this.hasLoad = true;
        // A wrap is null when the constructor returned early; `hasLoad` is already true, so that
        // instance can never load.
        if (this.mUnionAdWrap != null) {
            AdSdkManager.getInstance().markAdLoad(2);
            // Request type 5 matches the last value passed in this class's error reports.
            this.mUnionAdWrap.loadAd(new AdLoadRequest(5));
        }
    }
}

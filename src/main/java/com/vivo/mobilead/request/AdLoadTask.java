/*
 * Builds one ad-list request in the constructor and sends it when the task runs as a Callable. The
 * constructor collects placement, size, count, version, device and app values into one string map.
 * Some entries are added only when their input is present or a style or device condition holds.
 * The map is then wrapped in an EncryptedRequest aimed at Urls.AD_URL, with an AdListParser for
 * the same app style and material type. call() sends that request, hands the parsed AdModel list
 * to the listener and returns it, or reports a RequestException's code and message and returns
 * null.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.identifier.IdentifierUtils;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ScreenSize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.prefs.PrefsHolder;
import com.vivo.mobilead.manager.ScreenSizeManager;
import com.vivo.mobilead.model.Urls;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SdkConfig;
import com.vivo.mobilead.util.StyleParamProvider;
import com.vivo.mobilead.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdLoadTask implements Callable<List<AdModel>> {
    /**
     * Optional; call() checks it for null before each notification, so a caller may pass null and
     * rely only on the returned list.
     */
    private ResultListener listener;

    /**
     * Built once by the constructor; each call() wraps it in a new HttpRequestTask.
     */
    private EncryptedRequest request;

    public AdLoadTask(String adPosId, String requestId, int adAppStyle, int adStyle, int adCount, int reqId, int reqParam, String openId, Map<String, String> extParam, HashMap<String, String> adParams, ResultListener listener, int materialType, int wxVersionCode, String materialHeight, String materialWidth, int apiVersion, int sdkVersion) {
        this.listener = listener;
        TimeUtil.mark(adAppStyle);

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), adPosId);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), materialHeight);
        // Extra entries are merged after the placement and height entries, so an equal key here
        // replaces them, while every later put replaces an equal extParam key.
        if (extParam != null) {
            params.putAll(extParam);
        }

        // -1 marks the value as absent, as 0 does for apiVersion below and null or empty does for
        // materialWidth.
        if (wxVersionCode != -1) {
            params.put(StringDecoder.decode(new byte[]{}, 63), String.valueOf(wxVersionCode));
        }

        if (!TextUtils.isEmpty(materialWidth)) {
            params.put(StringDecoder.decode(new byte[]{}, 29), materialWidth);
        }

        if (apiVersion != 0) {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 95), String.valueOf(apiVersion));
        }

        params.put(StringDecoder.decode(new byte[]{}, 171), String.valueOf(sdkVersion));

        // A null or empty requestId is sent as an empty string rather than left out.
        String token = TextUtils.isEmpty(requestId) ? "" : requestId;
        switch (adAppStyle) {
            case 2:
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21), String.valueOf(PrefsHolder.getInstance().getPreferences().getInt(StringDecoder.decode(new byte[]{}, 114), 1)));
                params.put(StringDecoder.decode(new byte[]{}, 115), StringDecryptor.decodeAndDecrypt(new byte[]{}, 71));
                break;
            case 4:
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204), String.valueOf(adStyle));
                break;
            case 5:
                params.put(StringDecoder.decode(new byte[]{}, 105), String.valueOf(materialType));
                break;
            default:
                params.put(StringDecoder.decode(new byte[]{}, 45), String.valueOf(TimeUtil.getCurrentTime()));
        }

        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), String.valueOf(TimeUtil.getCurrentTime()));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52), String.valueOf(adCount));
        params.put(StringDecoder.decode(new byte[]{}, 215), token);

        String adParamsJson = HttpUtils.mapToJsonString(adParams);
        if (!TextUtils.isEmpty(adParamsJson)) {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16), HttpUtils.base64Encode(adParamsJson));
        }

        params.put(StringDecoder.decode(new byte[]{}, 92), SdkConfig.getInstance().getClientInfo());
        // The empty branch means the style parameter is added only on a vivo phone with the
        // feature enabled; any other device omits it.
        if (!SystemUtils.isVivoPhone() || !SdkConfig.getInstance().isFeatureEnabled()) {
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 210), StyleParamProvider.getInstance().getParam(adAppStyle));
        }

        Context context = AdSdkManager.getInstance().getContext();
        // Without a context neither screen size nor identifier is sent; the size also needs a
        // non-null ScreenSize.
        if (null != context) {
            ScreenSize screenSize = ScreenSizeManager.getInstance().getScreenSize(context);
            if (null != screenSize) {
                int screenWidth = screenSize.getWidth();
                int screenHeight = screenSize.getHeight();
                params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), String.valueOf(screenWidth));
                params.put(StringDecoder.decode(new byte[]{}, 161), String.valueOf(screenHeight));
            }

            if (SystemUtils.isVivoPhone()) {
                params.put(StringDecoder.decode(new byte[]{}, 45), IdentifierUtils.getIdentifier(context));
            }
        }
        // reqId is sent only for the pair adCount 2 and adAppStyle 5; for example, adCount 1 with
        // style 5, or adCount 2 with style 4, leaves it out.
        if (2 == adCount && 5 == adAppStyle) {
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), String.valueOf(reqId));
        }
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 253), AdSdkManager.getInstance().getAppParam());
        params.put(StringDecoder.decode(new byte[]{}, 183), String.valueOf(reqParam));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), ScreenUtils.getScreenInfo());
        request = new EncryptedRequest(2, Urls.AD_URL, params, null, new AdListParser(adAppStyle, materialType));
    }

    @Override
    public List<AdModel> call() throws Exception {
        HttpRequestTask request = new HttpRequestTask(this.request);
        try {
            // The cast relies on the AdListParser given in the constructor producing the result.
            // Only RequestException is caught, so any other exception propagates from call()
            // without notifying the listener.
            List<AdModel> adModels = (List<AdModel>) request.request2();
            if (this.listener != null) {
                this.listener.onSuccess(adModels);
            }
            return adModels;
        } catch (RequestException e) {
            if (this.listener != null) {
                this.listener.onFailure(e.getErrorCode(), e.getErrorMessage());
            }
        }
        // Reached only after a RequestException, so a null return means the failure was already
        // reported to any listener.
        return null;
    }
}

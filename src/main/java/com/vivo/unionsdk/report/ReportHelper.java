/*
 * Sends analytics events and a pay-order report. reportEvent puts an event id and numbered values
 * into a map. The sendReport overloads look up the app type and session key and id, then pass
 * everything to ReportDispatcher. reportPayOrder builds a map of device identifiers from
 * CookieHelper, the model, app id, order numbers and channel, and posts it with Downloader to
 * SdkConfig.reportUrl. The reply is parsed into a DataResponse, and the success or failure of that
 * upload is reported through reportResult, which itself becomes an event sent by reportEvent.
 */
package com.vivo.unionsdk.report;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.ResponseParser;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    public static void reportResult(Context context, boolean isSuccess, String result) {
        reportClientInfo(context, isSuccess, result);
    }

    /**
     * The four values become numbered fields 1 to 4: app version name, success flag, result text
     * and connection type. Any exception, including a null context failing at getPackageName, is
     * swallowed so reporting never reaches the caller.
     */
    private static void reportClientInfo(Context context, boolean isSuccess, String result) {
        String eventId = StringDecryptor.decodeAndDecrypt(new byte[0], 67);
        try {
            reportEvent(context, eventId, Helpers.getAppVersionName(context, context.getPackageName()), isSuccess ? StringDecryptor.decodeAndDecrypt(new byte[0], 114) : StringDecoder.decodeAndDecrypt(new byte[0], 67), result, NetworkUnit.getConnectionType(context));
        } catch (Exception e) {
        }
    }

    public static void clearCookies(Context context) {
        ReportDispatcher.clearCookies(context);
    }

    public static void reportEvent(Context context, String eventId, String... values) {
        if (!TextUtils.isEmpty(eventId) && context != null) {
            HashMap<String, String> valuesMap = new HashMap<>();
            valuesMap.put(StringDecoder.decodeAndDecrypt(new byte[0], 162), eventId);
            // Values are numbered from 1, so with two values the keys are the prefix plus "1" and
            // the prefix plus "2". A null context or an empty eventId sends nothing.
            for (int i = 1; i <= values.length; i++) {
                valuesMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 104) + i, values[i - 1]);
            }
            sendReport(valuesMap, context);
        }
    }

    /**
     * When the package has no session, key and sessionId stay null.
     */
    public static void sendReport(HashMap<String, String> valueMap, Context context) {
        String pkgName = context.getPackageName();
        Session session = SessionManager.getInstance().getSessionForPackage(pkgName);
        String key = null;
        String sessionId = null;
        if (session != null) {
            key = session.getKey();
            sessionId = session.getSessionId();
        }
        // The package name, session key and session id fill the openId, session and orderNumber
        // positions of the seven-argument overload, with filtering on.
        sendReport(valueMap, context, UnionSdkManager.getAppTypeFor(context, pkgName), pkgName, key, sessionId, true);
    }

    public static void sendReport(HashMap<String, String> valueMap, Context context, int appType, String openId, String session) {
        sendReport(valueMap, context, appType, openId, session, true);
    }

    public static void sendReport(HashMap<String, String> valueMap, Context context, int appType, String openId, String session, String orderNumber) {
        sendReport(valueMap, context, appType, openId, session, orderNumber, true);
    }

    /**
     * Same as the seven-argument form, with a null order number.
     */
    public static void sendReport(HashMap<String, String> valueMap, Context context, int appType, String openId, String session, boolean filter) {
        ReportDispatcher.reportEvent(valueMap, context, appType, openId, session, null, filter);
    }

    public static void sendReport(HashMap<String, String> valueMap, Context context, int appType, String openId, String session, String orderNumber, boolean filter) {
        ReportDispatcher.reportEvent(valueMap, context, appType, openId, session, orderNumber, filter);
    }

    public static void reportStub(Context context, String reportUrl) {
    }

    /**
     * transNo and cpOrderNo are added only when non-empty. Unlike CookieHelper, the model is
     * stored here without SdkConfig.encode.
     */
    public static void reportPayOrder(final Context context, VivoPayInfo orderInfo) {
        HashMap<String, String> hashMap = new HashMap<>();
        CookieHelper.addIdentifiers(hashMap, context);
        String model = Device.getProductName();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 110), model);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 48), StringDecoder.decodeAndDecrypt(new byte[0], 23));
        String appId = orderInfo.getAppId();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 12), appId);
        if (!TextUtils.isEmpty(orderInfo.getTransNo())) {
            String ordertoken = orderInfo.getTransNo();
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 181), ordertoken);
        }
        if (!TextUtils.isEmpty(orderInfo.getCpOrderNo())) {
            String orderlocal = orderInfo.getCpOrderNo();
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 12), orderlocal);
        }
        String channelid = ChannelInfoManager.getInstance().getChannelInfo();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 28), channelid);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[0], 220), StringDecoder.decodeAndDecrypt(new byte[0], 69));
        // Failure reports the LoadError message. Success needs a non-null response with code 200,
        // and then the channel info is reported as the result; a null response is reported as a
        // failure with an empty message.
        Downloader.download(SdkConfig.reportUrl, hashMap, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                ReportHelper.reportResult(context, false, loadError.getMessage());
            }

            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                if (response == null || response.getCode() != 200) {
                    ReportHelper.reportResult(context, false, response == null ? "" : response.getMessage());
                } else {
                    ReportHelper.reportResult(context, true, ChannelInfoManager.getInstance().getChannelInfo());
                }
            }
        }, new ResponseParser() {
            @Override
            public DataResponse parseData(JSONObject result) throws JSONException {
                // Message and code are set only when their keys exist in the JSON, and a null JSON
                // object gives a null response.
                if (result != null) {
                    DataResponse response = new DataResponse();
                    if (result.has(StringDecoder.decodeAndDecrypt(new byte[0], 216))) {
                        response.setMessage(result.getString(StringDecoder.decodeAndDecrypt(new byte[0], 12)));
                    }
                    if (result.has(StringDecoder.decodeAndDecrypt(new byte[0], 86))) {
                        response.setCode(result.getInt(StringDecoder.decodeAndDecrypt(new byte[0], 215)));
                    }
                    return response;
                }
                return null;
            }
        });
    }
}

/*
 * Builds a device-tagged HTTP request, protects its parameters either by encrypting them into the
 * URL or by signing them in the map, and parses the response body as JSON. The constructor fills
 * the parameter map with device details and sets the cancelled flag, which getUrl reads to choose
 * between the encrypted or signed path and the plain path. getUrl works out the final URL once,
 * stores it in cachedUrl and may change params along the way. parse reads and decodes the response
 * bytes and passes the JSON object to the optional ResponseParser.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.TaskManager;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.CryptoHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends BaseRequest {

    /**
     * Public and changed in place by getUrl, which adds signature entries and removes device keys,
     * so any holder of this map sees those changes.
     */
    public HashMap<String, String> params;
    private ResponseParser parser;
    /**
     * Set by the first getUrl call; while it is non-empty, later calls return it directly and skip
     * signing and all changes to params.
     */
    private String cachedUrl;

    public EncryptedRequest(int method, String url, HashMap<String, String> params,
                            ResponseListener listener, ResponseParser parser) {
        super(method, url, listener);
        this.params = params;
        this.parser = parser;
        // Setting this true makes getUrl take the encrypt or sign branches unless the flag is
        // changed before getUrl runs.
        setCancelled(true);
        // A null map is replaced so that fillDeviceInfo and the later puts and removes always have
        // a map to work on.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        //put all detail
        DeviceInfoParams.fillDeviceInfo(this.params);
    }

    @Override
    public Object parse(Response2 response) throws RequestException {
        try {
            // If reading fails, the exception is only printed and bytes stays empty, so decoding
            // goes on with empty text.
            byte[] bytes = new byte[0];
            try {
                bytes = HttpUtils.readAllBytes(response.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String distArray = StringDecryptor.decodeAndDecrypt(new byte[]{}, 111);
            // An unknown charset raises UnsupportedEncodingException, which the outer catch logs
            // before throwing 402121 at the end.
            String decodeContent = new String(bytes, HttpUtils.parseCharset(response.headers, distArray));
            String stringed;
            JSONObject obj;
            // A JSONException here becomes code 402120; any other failure becomes 402121.
            try {
                stringed = HttpUtils.identity(decodeContent);
                obj = new JSONObject(stringed);
                Logger.info(StringDecoder.decode(new byte[]{}, 75),
                        StringDecoder.decode(new byte[]{}, 248) + stringed);
            } catch (JSONException e) {
                Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 120), e);
                throw new RequestException(402120, StringDecoder.decode(new byte[]{}, 172));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(new byte[]{}, 175),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), e);
                throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 168));
            }
            // With no parser the result is null; a JSONException from the parser falls to the
            // outer catch.
            return parser != null ? parser.parse(obj) : null;
        } catch (UnsupportedEncodingException e) {
            Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209),
                    StringDecoder.decode(new byte[]{}, 64), e);
        } catch (JSONException e) {
            Logger.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), StringDecoder.decode
                    (new byte[]{}, 4), e);
        }
        // Reached only after one of the outer catches has logged, so both of those cases end as
        // 402121.
        throw new RequestException(402121, StringDecryptor.decodeAndDecrypt(new byte[]{}, 200));
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getUrl() {
        if (!TextUtils.isEmpty(cachedUrl)) {
            return cachedUrl;
        }

        boolean isSuccess = false;
        CryptoHelper h = CryptoHelper.getInstance();
        final String posUrl = super.getUrl();
        if (getId() == 1) {
            // parameters go into the url; encrypted when enabled, plain otherwise
            String encrypted = "";
            // Starts as true so that, when encryption is off, the plain URL still counts as a
            // success.
            isSuccess = true;
            String extraArgsUrl = DeviceInfoParams.appendParams(posUrl, params);
            if (isCancelled()) {
                try {
                    encrypted = h.encrypt(extraArgsUrl, h.getKey());
                    isSuccess = true;
                } catch (Throwable t) {
                    String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248) + t.getMessage();
                    VOpenLog.w(StringDecoder.decode(new byte[]{}, 193), msg);
                    encrypted = "";
                    isSuccess = false;
                }
            }

            String signatureContent = "";
            // The encrypted string takes the sendRequest result as a query parameter; otherwise
            // the plain URL takes it under another parameter name.
            if (isCancelled() && isSuccess) {
                signatureContent =
                        HttpUtils.sendRequest(extraArgsUrl, false, encrypted, false);
                extraArgsUrl = HttpUtils.appendQueryParam(encrypted, StringDecoder.decode
                        (new byte[]{}, 192), signatureContent);
            } else {
                signatureContent =
                        HttpUtils.sendRequest(extraArgsUrl, true
                                , "", false);
                extraArgsUrl = HttpUtils.appendQueryParam(extraArgsUrl, StringDecoder.decode
                        (new byte[]{}, 52), signatureContent);
            }
            String msg = StringDecoder.decode(new byte[]{}, 107) + extraArgsUrl;
            Logger.info(StringDecoder.decode(new byte[]{}, 117), msg);
            cachedUrl = extraArgsUrl;
        } else {
            // For other ids the URL stays as given, and the parameters travel in the map.
            cachedUrl = posUrl;
            isSuccess = true;
            if (isCancelled()) {
                try {
                    byte[] key = h.getKey();
                    Map<String, String> signature = h.sign(
                            DeviceInfoParams.filterKeys(params, DeviceInfoParams.getKeys()), key);
                    if (signature != null && signature.size() > 0) {
                        params.putAll(signature);
                    }
                } catch (Throwable t) {
                    String adToken = "";
                    String adId = "";
                    String ticket = "";
                    if (params != null) {
                        adToken = params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233));
                        ticket = params.get(StringDecoder.decode(new byte[]{}, 86));
                        adId = params.get(StringDecoder.decode(new byte[]{}, 159));
                    }
                    // The failure is reported with three values read from params, and isSuccess
                    // becomes false, so the raw keys are kept.
                    TaskManager.getInstance().report(t, true, adToken,
                            ticket, adId);
                    String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 27) + t.getMessage();
                    VOpenLog.w(StringDecoder.decode(new byte[]{}, 95), msg);
                    isSuccess = false;
                }
            }
            // Runs after signing but before the raw keys are removed, so it receives both the
            // signature and the raw values.
            HttpUtils.requestAndStore(cachedUrl, params);
            // signed successfully: the raw values are no longer sent
            if (isCancelled() && isSuccess) {
                for (String key : DeviceInfoParams.getKeys()) {
                    params.remove(key);
                }
            }
        }
        // On a cache hit the method returns early, so setFinished reflects only the call that
        // built the URL.
        setFinished(isSuccess);
        return cachedUrl;
    }
}

/*
 * Turns a response JSON object into at most one AdModel. After BaseJsonParser's null check,
 * parseBody logs the data, the response code and the message. Any code other than 1 becomes a
 * RequestException built through MessageCodes. Otherwise the ad-content object is handed to
 * AdManager.parseAd and its result is returned.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.message.MessageCodes;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个广告信息解析器
 */
public class SingleAdParser extends BaseJsonParser {

    @Override
    public Object parseBody(JSONObject data) throws RequestException, JSONException {
        AdModel adModel = null;
        if (data != null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 42) + data);
            int rspCode = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128), data);
            String rspMsg = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105), data);
            Logger.debug(StringDecoder.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 124) + rspCode + StringDecoder.decode(new byte[]{}, 180) + rspMsg);
            if (rspCode != 1) {
                throw new RequestException(MessageCodes.parseCodeA(rspCode), MessageCodes.getMessageOrDefault(rspCode, rspMsg));
            }else {
                //处理广告返回详情
                JSONObject adContentObj = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), data);
                // A missing ad-content object is only logged, and parseAd is still called with
                // null, so the result in that case depends on AdManager.
                if (adContentObj == null) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, 185), StringDecryptor.decodeAndDecrypt(new byte[]{}, 217));
                }else {
                    Logger.debug(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 28));
                }
                adModel = AdManager.getInstance().parseAd(adContentObj);
            }
            return adModel;
        }
        // Reached only when parseBody is called directly with null, because parse rejects null
        // before delegating.
        return null;
    }
}

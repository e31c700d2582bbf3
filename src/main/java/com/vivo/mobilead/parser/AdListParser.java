/*
 * Turns a response JSON object into a list of AdModel objects, one per element of the ad-content
 * array. After BaseJsonParser rejects a null object, parseBody reads a response code and message.
 * Any code other than 1 becomes a RequestException whose code and text come from MessageCodes. An
 * absent array becomes a RequestException with code 402121. The constructor's adType and subType
 * only decide whether one failure case also switches off ExitFloatManager.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.message.MessageCodes;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**多个广告信息解析器*/
public class AdListParser extends BaseJsonParser{

    private int adType;
    private int subType;

    public AdListParser(int adType,int subType) {
        this.adType = adType;
        this.subType = subType;
    }

    @Override
    public Object parseBody(JSONObject data) throws RequestException, JSONException {
        if(data != null){
            int rspCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 134), data);
            String rspMsg = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218), data);
            Logger.debug(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 167) + rspCode + StringDecryptor.decodeAndDecrypt(new byte[]{}, 14) + rspMsg);
            if (rspCode != 1) {
                // Only this response code, combined with adType 5 and subType 43, turns the exit
                // float off, and the exception below is still thrown afterwards.
                if(rspCode == 20240401 && adType == 5 && subType == 43){
                    //关闭退出广告
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                throw new RequestException(MessageCodes.parseCodeA(rspCode), MessageCodes.getMessageOrDefault(rspCode, rspMsg));
            }
            JSONArray adContentArray = JsonParserUtil.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), data);
            List<AdModel> list = new ArrayList<>();
            // An empty array yields an empty list rather than an error; only an absent array falls
            // through to the 402121 exception.
            if (adContentArray != null) {
                for (int i = 0; i < adContentArray.length(); i++) {
                    JSONObject item =  adContentArray.getJSONObject(i);
                    AdModel model = new AdModel(item);
                    list.add(model);
                }
                return list;
            }
        }
        //data为空或缺少广告列表时
        throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 61));
    }
}

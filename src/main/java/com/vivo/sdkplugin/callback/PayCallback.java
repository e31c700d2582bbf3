package com.vivo.sdkplugin.callback;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

public class PayCallback extends Callback {
    public PayCallback() {
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String type = getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96));
        String tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 239) + type;
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 171), tag);
        if (!TextUtils.equals(type, StringDecryptor.decodeAndDecrypt(new byte[]{}, 178))) {
            return null;
        }
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 73))).setCpOrderNo(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59))).setProductName(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144))).setProductDesc(getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 51))).setOrderAmount(getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 60))).setVivoSignature(getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 172))).setExtUid(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251))).setNotifyUrl(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208))).setExpireTime(getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 254))).appendExtParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189), StringDecoder.decodeAndDecrypt(new byte[]{}, 8));
        String extValue = getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 41));
        builder.appendExtParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59), extValue).setExtInfo(getParam(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84)));
        return builder.build();
    }

    @Override
    public void doExec(Context ctx, boolean guard) {
        VivoPayInfo payInfo = buildPayInfo();
        UnionSdkManager.getInstance().notifyPayInfo(payInfo);
    }
}

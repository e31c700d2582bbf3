/*
 * Holds one order's fields and turns them into the string map that a pay call sends, through
 * toMapParams. The fields are set through the Builder or a few setters. Extra entries from
 * appendExtParams and setToken live in extraMap, which is merged first, so non-null named fields
 * win when keys clash. The order number also serves as the transaction number and the callback
 * key. unitConvert has to run before toMapParams for the amount to go out in yuan.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/** An order the game hands to pay; the order amount is in fen until unitConvert() turns it into yuan. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String accessOpenid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String cpAgreementNo;
    private boolean secondNum;
    private boolean withHoldPay;
    private boolean pushBySdk;
    /**
     * Final and created together with the object; the Builder writes into it directly, and
     * getExtraMap hands out this same map, so changes made through it show up in later toMapParams
     * calls.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    /** The game's order number is the transaction that results come back under. */
    public String getTransNo() {
        // Pay results are therefore keyed by the order number, and getCallbackKey returns that
        // same value, so two orders with the same number share one key.
        return cpOrderNo;
    }

    public String getCallbackKey() {
        return getTransNo();
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public boolean hasSecondNum() {
        return secondNum;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public void setUid(String uid) {
        // The uid is stored as accessOpenid and read back through getAccessOpenid; toMapParams
        // does not send it.
        this.accessOpenid = uid;
    }

    public void setToken(String token) {
        // No named field uses the key "token", so toMapParams always sends this entry; a null
        // token is stored as a null value, which HashMap allows.
        extraMap.put("token", token);
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public void unitConvert() {
        if (!TextUtils.isEmpty(orderAmount)) {
            // Divides by 100 by moving the decimal point: "1000" becomes "10.00" and "5" becomes
            // "0.05". Each call shifts two more places, and a non-numeric amount throws
            // NumberFormatException. toPlainString keeps the result out of exponent notation.
            orderAmount = new BigDecimal(orderAmount).movePointLeft(2).toPlainString();
        }
    }

    public Map<String, String> toMapParams() {
        // Copies extraMap so that the returned map is separate from the field. The puts below
        // overwrite extra entries that have the same key, but a null field is skipped, which
        // leaves any extra entry under that key in place.
        Map<String, String> params = new HashMap<>(extraMap);
        put(params, "appId", appId);
        put(params, "cpOrderNumber", cpOrderNo);
        put(params, "productName", productName);
        put(params, "productDesc", productDesc);
        put(params, "orderAmount", orderAmount);
        put(params, "vivoSignature", vivoSignature);
        // Sent as lower-case "extuid", unlike the field name.
        put(params, "extuid", extUid);
        put(params, "notifyUrl", notifyUrl);
        put(params, "expireTime", expireTime);
        put(params, "extInfo", extInfo);
        put(params, "cpAgreementNo", cpAgreementNo);
        // Always present, as "true" or "false", with false when setPushBySdk was never called.
        params.put("pushBySdk", String.valueOf(pushBySdk));
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public static class Builder {
        /**
         * Each Builder wraps a single instance, and build returns that instance without copying
         * it, so calling a setter after build still changes the built object.
         */
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            // An extra key that matches a named parameter, such as "appId", is replaced in
            // toMapParams whenever that field is non-null.
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}

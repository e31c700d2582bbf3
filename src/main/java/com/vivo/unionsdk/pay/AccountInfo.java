package com.vivo.unionsdk.pay;

/** The signed-in account that a web pay page is opened for. */
public class AccountInfo {
    private final String openId;
    private final String userId;
    private final String token;

    public AccountInfo(String openId, String userId, String token) {
        this.openId = openId;
        this.userId = userId;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}

package com.vivo.unionsdk.login;

/** The account that the web pages were last signed in with. */
public class LoginAccountHolder {
    private static final LoginAccountHolder INSTANCE = new LoginAccountHolder();
    private volatile String account;

    public static LoginAccountHolder getInstance() {
        return INSTANCE;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

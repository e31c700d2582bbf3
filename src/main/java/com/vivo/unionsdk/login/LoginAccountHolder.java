package com.vivo.unionsdk.login;

/** Told the account that the web pages were last signed in with; nothing here reads it. */
public class LoginAccountHolder {
    private static final LoginAccountHolder INSTANCE = new LoginAccountHolder();

    public static LoginAccountHolder getInstance() {
        return INSTANCE;
    }

    public void setAccount(String account) {
    }
}

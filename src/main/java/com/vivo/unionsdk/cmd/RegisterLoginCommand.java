/*
 * A BaseCommand built with 10021. setCommandParams adds openId, token, nickname and avatarUrl
 * under keys of the same names.
 */
package com.vivo.unionsdk.cmd;

public class RegisterLoginCommand extends BaseCommand {
    public RegisterLoginCommand() {
        super(10021);
    }

    public void setCommandParams(String openId, String token, String nickname, String avatarUrl) {
        put("openId", openId);
        put("token", token);
        put("nickname", nickname);
        put("avatarUrl", avatarUrl);
    }
}

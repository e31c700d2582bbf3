/*
 * A BaseCommand built with 10003 that carries a session's full map plus its key, openId and token.
 * addParentParam adds a second session's values under parent-prefixed keys.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.data.Session;

public class RestoreLoginStateCommand extends BaseCommand {
    public RestoreLoginStateCommand() {
        super(10003);
    }

    public void setCommandPrams(Session session) {
        params.putAll(session.toMap());
        put("key", session.getKey());
        put("openId", session.getOpenId());
        put("token", session.getToken());
    }

    public void addParentParam(Session parent) {
        put("parentKey", parent.getKey());
        put("parentOpenId", parent.getOpenId());
        put("parentToken", parent.getToken());
    }
}

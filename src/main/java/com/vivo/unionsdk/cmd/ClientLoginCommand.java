/*
 * Command 10018 with the app id and the manual flag, sent as true or false.
 */
package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super(10018);
    }

    public void setCommandParams(String appId, boolean isManual) {
        put("appId", appId);
        put("manual", isManual);
    }
}

/*
 * Command 10009, carrying the logout reason as an int sent as decimal text.
 */
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super(10009);
    }

    public void setCommandParams(int reason) {
        put("reason", reason);
    }
}

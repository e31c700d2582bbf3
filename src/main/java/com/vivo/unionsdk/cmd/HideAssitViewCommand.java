/*
 * Command 10017, with a delay (a long sent as text) and a reason string.
 */
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public HideAssitViewCommand() {
        super(10017);
    }

    public void setCommandParams(long delay, String reason) {
        put("delay", delay);
        put("reason", reason);
    }
}

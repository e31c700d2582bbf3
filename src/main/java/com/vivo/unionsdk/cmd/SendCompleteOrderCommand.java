/*
 * A BaseCommand built with 10023 that carries the transNos string as given.
 */
package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {
    public SendCompleteOrderCommand() {
        super(10023);
    }

    public void setParams(String transNos) {
        put("transNos", transNos);
    }
}

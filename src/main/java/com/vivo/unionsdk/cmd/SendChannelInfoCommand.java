/*
 * A BaseCommand built with 10001 that carries one channelInfo string.
 */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {
    public SendChannelInfoCommand() {
        super(10001);
    }

    public void setParams(String channelInfo) {
        put("channelInfo", channelInfo);
    }
}

/*
 * Command 10008, carrying the channel info and version as strings.
 */
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public ClientLaunchCommand() {
        super(10008);
    }

    public void setParams(String channelInfo, String version) {
        put("channelInfo", channelInfo);
        put("version", version);
    }
}

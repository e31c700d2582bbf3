// Stand-in for the channel reader library's result (ChannalInfo, spelled so by its callers): the channel
// text that a packer wrote into the APK, or the error met while reading it.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    private final String channel;
    public Exception mException;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isRight() {
        return mException == null && channel != null && !channel.isEmpty();
    }
}

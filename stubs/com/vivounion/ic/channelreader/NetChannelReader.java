// Stand-in for the channel reader library's network reader, whose channel server this project does not
// have: with no server it answers that no channel was found.
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        callback.onReadResult("");
    }
}

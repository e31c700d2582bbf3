// Stand-in for the channel reader library, which this project does not hold. Its readers take the channel
// from the APK's zip archive comment, where a channel packer writes it; the mode tells whether the APK also
// carries a v2 signing block (then the V2 reader is asked).
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    public static int getMode(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] data = new byte[(int) Math.min(file.length(), 1 << 20)];
            file.seek(Math.max(0, file.length() - data.length));
            file.readFully(data);
            return new String(data, "ISO-8859-1").contains(SIGNING_BLOCK_MAGIC) ? 2 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return new ChannalInfo(comment == null ? null : comment.trim(), null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }
}

/*
 * Reads the channel identifier stored in the calling app's own installed APK from a background
 * task and hands it to a callback. readChannelAsync wraps the context, its package name and the
 * callback in a ReadChannelTask. That task finds the APK through the package manager, asks
 * ChannelReaderUtil which reading mode applies, and picks the matching reader. The callback
 * receives the channel on success and an empty string on failure.
 */
package com.vivo.unionsdk.channel;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.login.ReportManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

/**
 * 渠道读取器。
 * <p>
 * 在后台线程从 APK 中读取渠道号，
 * 读取完成后通过回调返回渠道信息。
 *
 */
public class ChannelFetcher {

    /**
     * 后台异步读取渠道号。
     */
    public static void readChannelAsync(Context context, ChannelInfoCallback callback) {
        // The package name comes from the context itself, so only the calling app's APK is read.
        ThreadUtils.runOnWorkerThread(new ReadChannelTask(context, context.getPackageName(), callback));
    }

    public static class ReadChannelTask extends SafetyTask {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ReadChannelTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // Without a callback there is nobody to report to, so the APK is not read at all.
            if (callback == null) {
                return;
            }

            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(packageName, 0);
                // sourceDir is the path of the installed base APK, which the readers parse
                // directly.
                File apkFile = new File(appInfo.sourceDir);

                int mode = ChannelReaderUtil.getMode(apkFile, packageName);
                ChannalInfo channelInfo = ChannelReaderUtil.readChannel(apkFile, packageName);

                // Mode 1 or mode 2 replaces the generic result with the V1 or V2 reader's result;
                // any other mode keeps what ChannelReaderUtil.readChannel returned.
                if (mode == 1) {
                    channelInfo = V1ChannelReader.readChannel(apkFile, packageName);
                } else if (mode == 2) {
                    channelInfo = V2ChannelReader.readChannl(apkFile, packageName);
                }

                String channel;
                if (!channelInfo.isRight()) {
                    // The report switch only controls the diagnostic log; the callback gets an
                    // empty string whether or not it is on.
                    if (ReportManager.getInstance().isEnabled()) {
                        if (channelInfo.mException != null) {
                            LOG.i(StringDecryptor.decrypt(new byte[]{}, 205),
                                  StringDecryptor.decrypt(new byte[]{}, 171), channelInfo.mException);
                        } else {
                            LOG.i(StringDecryptor.decrypt(new byte[]{}, 41), StringDecryptor.decrypt(new byte[]{}, 42));
                        }
                    }
                    callback.onReadResult("");
                    return;
                } else {
                    channel = channelInfo.getChannel();
                }

                LOG.i(StringDecoder.decode(new byte[]{}, 169),
                      StringDecoder.decode(new byte[]{}, 129) + channel);

                // The callback is called on the thread running this task; nothing here switches
                // back to the main thread.
                callback.onReadResult(channel);

            } catch (Exception e) {
                // Any exception in the try block, such as a failed package lookup or a reader
                // error, ends here and is also reported as an empty string.
                LOG.e(StringDecoder.decode(new byte[]{}, 9),
                      StringDecryptor.decrypt(new byte[]{}, 104), e);
                callback.onReadResult("");
            }
        }
    }
}

/*
 * Holds one process-wide channel string for the app and delivers it to registered callbacks on the
 * main thread. init loads a cached value from PrefStore or starts an asynchronous read, and
 * loadChannelInfo can start a network read instead. Both reads report through onReadResult, which
 * caches and forwards the value and, if callbacks are waiting, asks ChannelRequester about it. The
 * reply code sets channelState, and dispatchResult sends one value to every waiting callback and
 * then clears the list, so each registration is answered at most once. loadChannelInfo does
 * nothing until init has set context.
 */
package com.vivo.unionsdk.channel;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.PrefStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.ClientInfo;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelInfoCallback {
    private Context context;
    private String channelInfo;
    /**
     * Becomes true once a value comes from the cache or a read returns; onReadResult ignores
     * results while it is true.
     */
    private AtomicBoolean channelReady = new AtomicBoolean(false);
    /**
     * Set when a network read starts and never cleared in this class, so loadChannelInfo starts at
     * most one network read per process.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Set from the ChannelRequester reply code: 1 for code 1 (also persisted), 2 for code 0, and 0
     * otherwise. init restores it from PrefStore when a cached value exists. Only state 1 changes
     * what callbacks receive.
     */
    private int channelState = 0;
    private String pendingResult = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A Vector, so each add, get and clear call is synchronized; the list is emptied after every
     * dispatch.
     */
    private List<ChannelInfoCallback> callbacks = new Vector();

    public static ChannelInfoManager getInstance() {
        return ChannelInfoManager.InstanceHolder.getInstance();
    }

    public String getChannelInfo() {
        return this.channelInfo;
    }

    /**
     * Keeps the application context so the singleton holds no Activity. With a cached value,
     * channelReady is set at once and no read starts.
     */
    public void init(Context ctx) {
        this.context = ctx.getApplicationContext();
        this.channelInfo = PrefStore.getInstance(this.context).getChannelInfo();
        if (TextUtils.isEmpty(this.channelInfo)) {
            ChannelFetcher.readChannelAsync(this.context, this);
        } else {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 235));
            this.channelReady.set(true);
            this.channelState = PrefStore.getInstance(this.context).getChannelState();
        }

    }

    /**
     * Does nothing when a value is already known, before init, or once a read has started.
     * Clearing channelReady makes sure the coming onReadResult is not ignored.
     */
    public void loadChannelInfo() {
        if (TextUtils.isEmpty(this.channelInfo)) {
            if (this.context == null) {
                return;
            }

            if (this.requesting.get()) {
                return;
            }

            this.channelReady.set(false);
            this.requesting.set(true);
            NetChannelReader.getChannelInfo(this.context, this.context.getPackageName(), this);

        }
    }

    /**
     * The callback is queued first so dispatchResult finds it. When ready with state 1, the known
     * value is dispatched without a request; when ready otherwise, a request is made. Before
     * readiness the callback waits for onReadResult.
     */
    public void registerCallback(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        if (this.channelReady.get()) {
            if (this.channelState == 1) {
                this.dispatchResult(this.pendingResult);
            } else {
                this.requestChannelInfo();
            }
        } else {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), StringDecryptor.decodeAndDecrypt(new byte[]{}, 81));
        }

    }

    @Override
    public void onReadResult(String result) {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115), StringDecryptor.decodeAndDecrypt(new byte[]{}, 105) + this.callbacks.size());
        if (this.channelReady.get()) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), StringDecryptor.decodeAndDecrypt(new byte[]{}, 107));
        } else {
            this.channelReady.set(true);
            this.channelInfo = result;
            PrefStore.getInstance(this.context).saveChannelInfo(result);
            this.sendChannelInfoToServer();
            if (this.callbacks.size() > 0) {
                this.requestChannelInfo();
            }

        }
    }

    /**
     * Posts to the main looper so callbacks run on the main thread. A null result becomes "", but
     * state 1 replaces any passed result with the cached channelInfo. For example, state 1 with a
     * null result delivers channelInfo.
     */
    private void dispatchResult(final String result) {
        if (this.callbacks.size() == 0) {
            return;
        }

        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String info = result;
                if (info == null) {
                    info = "";
                }

                if (ChannelInfoManager.this.channelState == 1) {
                    info = ChannelInfoManager.this.channelInfo;
                }

                // The list is read and cleared inside the posted runnable, so a callback
                // registered after posting but before running is answered by this same dispatch.
                for (int i = 0; i < ChannelInfoManager.this.callbacks.size(); ++i) {
                    ChannelInfoManager.this.callbacks.get(i).onReadResult(info);
                }

                ChannelInfoManager.this.callbacks.clear();
                LOG.d(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 81) + info);
            }
        });
    }

    /**
     * Skipped for an empty value or when ClientInfo reports channel info as blocked.
     */
    private void sendChannelInfoToServer() {
        if (!TextUtils.isEmpty(this.channelInfo)) {
            if (ClientInfo.getInstance().isChannelInfoBlocked()) {
                return;
            }

            SendChannelInfoCommand cmd = new SendChannelInfoCommand();
            cmd.setParams(this.channelInfo);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
            LOG.d(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 30) + this.channelInfo);
        }

    }

    /**
     * Without a value, waiting callbacks receive "" straight away. With a value, the reply code
     * sets channelState before the reply text is dispatched; for code 1, the dispatch then
     * delivers channelInfo instead of the reply text.
     */
    private void requestChannelInfo() {
        if (TextUtils.isEmpty(this.channelInfo)) {
            this.dispatchResult((String) null);
        } else {
            ChannelRequester.requestChannel(this.channelInfo, this.context.getPackageName(), new ResultCallback() {
                @Override
                public void onResult(int code, String result) {
                    if (code == 0) {
                        ChannelInfoManager.this.channelState = 2;
                    } else if (code == 1) {
                        ChannelInfoManager.this.channelState = 1;
                        PrefStore.getInstance(ChannelInfoManager.this.context).saveChannelState(1);
                    } else {
                        ChannelInfoManager.this.channelState = 0;
                        ReportHelper.reportEvent(ChannelInfoManager.this.context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), new String[]{String.valueOf(code)});
                    }

                    ChannelInfoManager.this.dispatchResult(result);
                }
            });
        }

    }

    private ChannelInfoManager() {
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM runs that
     * initialization once even with concurrent callers.
     */
    public static class InstanceHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public interface ResultCallback {
        void onResult(int code, String result);
    }
}

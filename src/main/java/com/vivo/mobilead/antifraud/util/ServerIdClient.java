/*
 * Gets a server-issued id for the device: it collects device info as a request body, posts it,
 * parses the returned id, stores it and tells the app's server-id callback. The single instance
 * builds one Request whose body comes from getToken and whose key comes from getValue. triggerPoll
 * submits pollTask, which waits in one-second steps while the environment is not ready (up to the
 * configured count), then starts the request if reporting is enabled. responseHandler checks the
 * response code, passes a success to parseResponse and maps failures to the callback's error
 * codes. getServerId answers at once from a held, saved or local id, or else from encoded device
 * info or an encoded error report.
 */
package com.vivo.mobilead.antifraud.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.app.AntiFraudReporter;
import com.vivo.mobilead.antifraud.app.AppContextHolder;
import com.vivo.mobilead.antifraud.app.ConfigInfo;
import com.vivo.mobilead.antifraud.app.ServerIdHolder;
import com.vivo.mobilead.antifraud.app.cache.FailedRequestStore;
import com.vivo.mobilead.antifraud.app.poll.PollSettings;
import com.vivo.mobilead.antifraud.codec.ByteEncoder;
import com.vivo.mobilead.antifraud.device.DeviceIdProvider;
import com.vivo.mobilead.antifraud.env.EnvironmentState;
import com.vivo.mobilead.antifraud.net.HttpSender;
import com.vivo.mobilead.antifraud.net.RequestConfig;
import com.vivo.mobilead.antifraud.net.task.ResponseHandler;
import com.vivo.mobilead.antifraud.task.HandlerManager;
import com.vivo.mobilead.antifraud.task.TimedTask;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ServerIdClient {
    private static final String NO_VALUE = null;
    private static int errorOffset = -4;
    /**
     * Error codes given to the server-id callback's onError. ERR_RETRY is for failure codes 0 and
     * 1, ERR_PARSE for 2 and 3, and ERR_FAILED for any other code and for a response to a
     * cancelled request.
     */
    private static final int ERR_RETRY = -1;
    private static final int ERR_PARSE = -2;
    private static final int ERR_FAILED = -3;
    private ResponseHandler responseHandler;
    private Request request;
    private TimedTask pollTask;
    /**
     * Counts pollTask's one-second waits. It is only incremented while the environment is not
     * ready.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);

    private ServerIdClient() {
        pollTask = new TimedTask(true, 1) {

            @Override
            public final void run() {
                try {
                    ConfigInfo config = AppContextHolder.getInstance().getConfig();
                    // Wait up to the configured number of one-second polls until the environment is ready
                    if (config != null && config.getMaxPollCount() > 0 && !EnvironmentState.isReady()
                            && retryCount.incrementAndGet() <= config.getMaxPollCount()) {
                        // Reposts this same task. With maxPollCount 3 and an environment that
                        // never gets ready, counts 1 to 3 repost, and the fourth pass (4 > 3)
                        // falls through and sends anyway, about three seconds after the trigger.
                        HandlerManager.getInstance().postDelayed(this, 1,
                                1000L, false);
                        return;
                    }
                    // Reset so that the next triggerPoll starts counting from zero.
                    retryCount.set(0);
                    Request request = ServerIdClient.this.request;
                    // The request's retryable flag becomes the first argument of the TimedTask
                    // that startTask creates.
                    boolean deep = request.retryable;
                    if (VivoAntiFraud.option.isReportEnabled()) {
                        request.startTask(deep);
                    }
                } catch (Exception e) {
                }
            }

        };
        responseHandler = new ResponseHandler<Object>(true, 2) {
            @Override
            public final void onResponse(String respData) {
                try {
                    JSONObject resp = new JSONObject(respData);
                    int respCode = resp.getInt(StringDecoder.decode(new byte[]{}, 116));
                    // Any code other than 1100 goes through onFailure with that code, so it gets
                    // the error mapping below.
                    if (respCode != 1100) {
                        onFailure("", respCode);
                        return;
                    }
                    // A response that arrives for a cancelled request is not parsed; it is
                    // reported as ERR_FAILED.
                    if (requestInfo.cancelled) {
                        VivoAntiFraud.getServerIdCallback().onError(ERR_FAILED);
                        return;
                    }
                    // A parse failure (no data object, or an empty id) is passed on with code
                    // 1100, which maps to ERR_FAILED when the handler gives up.
                    if (!parseResponse(resp)) {
                        onFailure("", respCode);
                    }
                } catch (Exception e) {
                    // A response that is not JSON, or that has no code, is treated as code 2 and
                    // so becomes ERR_PARSE.
                    onFailure("", 2);
                }
            }

            @Override
            public final boolean onFailure(String message, int code) {
                // On 1902 the body is rebuilt from fresh device info only if an attempt remains.
                // With maxAttempts 3, attempt 1 refreshes (2 < 3), but attempt 2 keeps the old
                // body (3 < 3 is false).
                if (code == 1902) {
                    // Refresh the request body with newly collected device info before the next attempt
                    if (requestInfo.attempt + 1 < requestInfo.maxAttempts) {
                        requestInfo.body = ServerIdClient.this.getToken().getBytes();
                    }
                }
                // The base handler decides whether to stop retrying, and its answer is returned
                // unchanged.
                final boolean giveUp = super.onFailure(message, code);
                if (giveUp) {
                    // A request that is given up has its body and url kept in FailedRequestStore.
                    FailedRequestStore.getInstance().save(new String(requestInfo.body),
                            requestInfo.url);
                    // For example, code 1 maps to -1, code 3 to -2, and 1100 or 1902 to -3.
                    int errorCode = code == 0 || code == 1 ? ERR_RETRY
                            : (code != 2 && code != 3 ? ERR_FAILED
                            : ERR_PARSE);
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(errorCode);
                    }
                }
                return giveUp;
            }

        };
        // The one request: its body comes from getToken and its key from getValue, with retryable
        // true and priority 1. Both providers are called again on each start.
        request = new Request(this::getToken, this::getValue, true, 1, responseHandler, "");
    }
    /**
     * The instance is created when Holder is first loaded, which class initialisation does once.
     */
    public static ServerIdClient getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns null for an empty id, and returns an id that already starts with a fixed marker
     * unchanged. Otherwise the result is a leading string plus prefix plus id. The leading string
     * is empty when the prefix starts with a fixed text, and otherwise alternate picks one of two.
     * An empty prefix falls back to a default, and a prefix equal to the id is replaced.
     */
    public static String formatId(String prefix, String id, boolean alternate) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = StringDecoder.decode(new byte[]{}, 142);
        }
        if (id.startsWith(StringDecryptor.decode(new byte[]{}, 41))) {
            return id;
        }
        StringBuilder builder;
        if (prefix.startsWith(StringDecoder.decode(new byte[]{}, 80))) {
            builder = new StringBuilder();
        } else {
            if (prefix.equals(id)) {
                prefix = StringDecryptor.decode(new byte[]{}, 17);
            }
            builder = alternate
                    ? new StringBuilder(StringDecryptor.decode(new byte[]{}, 202))
                    : new StringBuilder(StringDecryptor.decode(new byte[]{}, 73));
        }
        return builder.append(prefix).append(id).toString();
    }

    /**
     * The key that startTask passes to RequestConfig.create.
     */
    public String getValue() {
        return VivoAntiFraud.option.getRequestKey();
    }

    /**
     * Builds collection flags: bit 2 when the config is missing or partial, and bit 1 for deep
     * collection. A partial config with deep collection gives 3, no config without deep collection
     * gives 2, and a full config without deep collection gives 0.
     */
    public String getToken() {
        int partial = 0;
        int deep = 0;
        ConfigInfo config = AppContextHolder.getInstance().getConfig();
        if (config == null || config.isPartial()) {
            partial = 1;
        }
        if (partial != 0) {
            deep |= 2;
        }
        if (VivoAntiFraud.option.isDeepCollect()) {
            deep |= 1;
        }
        return DeviceInfo.getInstance().collect(deep);
    }

    /**
     * Each call starts a new thread. The callback is handed to DeviceIdFetcher.
     */
    public final void fetchDeviceId(com.vivo.mobilead.antifraud.VivoAntiFraud.IDeviceIdCallback callback, boolean useLocalToken) {
        new Thread(new DeviceIdFetcher(this, useLocalToken, callback)).start();
    }

    /**
     * Returns false when the data object is missing or the id is empty. Once an id is found it
     * returns true, even if saving it or calling back throws afterwards. The poll settings are
     * applied before the id check, so a response without an id can still update them.
     */
    public final boolean parseResponse(JSONObject resp) {
        String tid;
        try {
            JSONObject data = resp.getJSONObject(TextCodec.decode(StringDecoder.decode(new byte[]{}, 157)));
            tid = data.optString(TextCodec.decode(StringDecryptor.decode(new byte[]{}, 69)));
            int pollInterval1 = data.optInt(StringDecryptor.decode(new byte[]{}, 204), -1);
            int retryLimit1 = data.optInt(StringDecoder.decode(new byte[]{}, 55), -1);
            // Both values default to -1 when absent, so PollSettings changes only when both are
            // present and non-negative.
            if (pollInterval1 >= 0 && retryLimit1 >= 0) {
                PollSettings.getInstance().update(retryLimit1, pollInterval1);
            }
            if (TextUtils.isEmpty(tid)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            DeviceIdProvider.getInstance().saveAll(tid);
            if (VivoAntiFraud.getServerIdCallback() != null) {
                // The id is kept in ServerIdHolder only when a callback is registered.
                ServerIdHolder.serverId = tid;
                VivoAntiFraud.getServerIdCallback().onSuccess(
                        StringDecryptor.decode(new byte[]{}, 233) + tid);
            }
            HandlerManager.release();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Tries sources in order: the held id, then the saved id, then the local id. After that it
     * falls back to encoded device info, and finally to an encoded error report. Each kind of
     * result starts with its own fixed string.
     */
    public final synchronized String getServerId() {
        if (!TextUtils.isEmpty(ServerIdHolder.serverId)) {
            return StringDecryptor.decode(new byte[]{}, 117) + ServerIdHolder.serverId;
        }
        String savedId = DeviceIdProvider.getInstance().loadSaved();
        if (!TextUtils.isEmpty(savedId)) {
            // Caching the saved id means the next call returns through the first branch.
            ServerIdHolder.serverId = savedId;
            return StringDecoder.decode(new byte[]{}, 182) + ServerIdHolder.serverId;
        }
        String localId = DeviceInfo.getInstance().getLocalId();
        if (!TextUtils.isEmpty(localId)) {
            return StringDecryptor.decode(new byte[]{}, 206) + localId;
        }
        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        // Without options, report an encoded error description instead of an id
        if (option == null) {
            String message = TextCodec.decode(StringDecryptor.decode(new byte[]{}, 35));
            try {
                return StringDecryptor.decode(new byte[]{}, 252)
                        + ByteEncoder.encode(AntiFraudReporter.getInstance()
                        .reportException(new IllegalAccessException(message)).getBytes());
            } catch (Exception e) {
                // If reporting or encoding throws, the message and the exception text are
                // Base64-encoded with flag 0 (DEFAULT).
                return StringDecoder.decode(new byte[]{}, 25)
                        + Base64.encodeToString((message + StringDecoder.decode(new byte[]{}, 115) + e).getBytes(), 0);
            }
        }
        // Uses flag 1 for deep collection and 0 otherwise. Unlike getToken, the partial bit 2 is
        // never set here.
        String info = DeviceInfo.getInstance().collect(option.isDeepCollect() ? 1 : 0);
        if (!TextUtils.isEmpty(info)) {
            try {
                return StringDecoder.decode(new byte[]{}, 211) + ByteEncoder.encode(info.getBytes());
            } catch (Exception e) {
                // If encoding the device info fails, that exception is reported instead; if
                // reporting fails too, the Base64 of its text is returned.
                try {
                    return StringDecoder.decode(new byte[]{}, 167)
                            + ByteEncoder.encode(AntiFraudReporter.getInstance().reportException(e).getBytes());
                } catch (Exception e1) {
                    return StringDecoder.decode(new byte[]{}, 82)
                            + Base64.encodeToString(e1.toString().getBytes(), 0);
                }
            }
        }
        // Reached when device info came back empty.
        try {
            return StringDecoder.decode(new byte[]{}, 145)
                    + ByteEncoder.encode(AntiFraudReporter.getInstance()
                    .reportException(new IllegalStateException()).getBytes());
        } catch (IOException e) {
            return StringDecoder.decode(new byte[]{}, 25)
                    + Base64.encodeToString(e.toString().getBytes(), 0);
        }
    }

    /**
     * Applies the same both-non-negative rule as parseResponse, but reads different keys.
     */
    private static void applyConfig(JSONObject poll) {
        int pollInterval = poll.optInt(StringDecryptor.decode(new byte[]{}, 51), -1);
        int retryLimit = poll.optInt(StringDecoder.decode(new byte[]{}, 210), -1);
        if (pollInterval >= 0 && retryLimit >= 0) {
            PollSettings.getInstance()
                    .update(retryLimit, pollInterval);
        }
    }

    public final void triggerPoll() {
        pollTask.submit();
    }


    /**
     * Holds the single instance, built during class initialisation.
     */
    public static final class Holder {
        private static final ServerIdClient INSTANCE = new ServerIdClient();

        private Holder() {
        }

        public static ServerIdClient getInstance() {
            return INSTANCE;
        }
    }

    /**
     * One outgoing request. The token and key are fetched again from their providers on every
     * start and kept in fields.
     */
    public static class Request {
        public boolean retryable;
        public int priority;
        public ResponseHandler<?> callback;
        private TokenProvider tokenProvider;
        /**
         * Stays null until a tokenProvider supplies a value. Without one, the send step throws
         * inside the try and nothing is sent.
         */
        private String token = NO_VALUE;
        private String tag;
        private String key = NO_VALUE;
        private ValueProvider provider;
        private static String sdkPackage = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String channel = "";
        private static int versionCode = -1;
        private static String versionName = "";
        private static boolean debug;
        private static boolean enabled;

        public Request(TokenProvider tokenProvider, ValueProvider provider,
                       boolean retryable, int priority, ResponseHandler<?> callback, String tag) {
            this.tokenProvider = tokenProvider;
            this.provider = provider;
            this.retryable = retryable;
            this.priority = priority;
            this.callback = callback;
            this.tag = tag;
        }

        public Request() {
        }

        /**
         * Runs on a new TimedTask and only while reporting is enabled. It fetches the token and
         * key, builds the connection config from the key and the option's timeouts, and sends the
         * token bytes, with the response going to callback.
         */
        private void startTask(boolean deep) {
            if (VivoAntiFraud.option.isReportEnabled()) {
                new TimedTask(deep, priority, false, 0L, false) {
                    @Override
                    public final void run() {
                        try {
                            if (tokenProvider != null) {
                                token = tokenProvider.getToken();
                            }
                            if (provider != null) {
                                key = provider.getValue();
                            }
                            RequestConfig request = RequestConfig.create(key,
                                    VivoAntiFraud.option.getConnectTimeout(),
                                    VivoAntiFraud.option.getReadTimeout());
                            // The compressed flag is set when the token contains a fixed marker
                            // text.
                            boolean compressed = token.contains(StringDecoder.decode(new byte[]{}, 156));
                            new HttpSender().setConfig(request).send(
                                    token.getBytes(StringDecryptor.decode(new byte[]{}, 90)), compressed, null,
                                    callback);
                        } catch (Exception e) {
                        }
                    }
                }.submit();
            }
        }

        /**
         * Starts the request at once, skipping the readiness wait that pollTask performs.
         */
        public final void execute() {
            startTask(retryable);
        }

        /**
         * Supplies the request body; it is called on the task's thread at each start.
         */
        public interface TokenProvider {
            String getToken();
        }

        public interface ValueProvider {
            String getValue();
        }
    }
}

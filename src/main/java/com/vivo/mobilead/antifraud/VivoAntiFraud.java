package com.vivo.mobilead.antifraud;

/**
 * The anti-fraud SDK's settings and the callbacks that learn the server's device id.
 */
public class VivoAntiFraud {
    public static VivoOption option;
    private static ServerIdCallback serverIdCallback;

    public static ServerIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    /** Told the device id that the server gave ("tid"), or an error code. */
    public interface ServerIdCallback {
        void onSuccess(String serverId);

        void onError(int errorCode);
    }

    /** Told the device id that a fetch found. */
    public interface IDeviceIdCallback {
        void onDeviceId(String deviceId);
    }

    public static class VivoOption {
        private final String appId;
        private final String posId;
        private final String requestKey;
        private final boolean reportEnabled;
        private final boolean deepCollect;
        private final int connectTimeout;
        private final int readTimeout;

        public VivoOption(String appId, String posId, String requestKey, boolean reportEnabled,
                          boolean deepCollect, int connectTimeout, int readTimeout) {
            this.appId = appId;
            this.posId = posId;
            this.requestKey = requestKey;
            this.reportEnabled = reportEnabled;
            this.deepCollect = deepCollect;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }

        public String getAppId() {
            return appId;
        }

        public String getPosId() {
            return posId;
        }

        /** Where the id request goes. */
        public String getRequestKey() {
            return requestKey;
        }

        public boolean isReportEnabled() {
            return reportEnabled;
        }

        public boolean isDeepCollect() {
            return deepCollect;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public int getReadTimeout() {
            return readTimeout;
        }
    }
}

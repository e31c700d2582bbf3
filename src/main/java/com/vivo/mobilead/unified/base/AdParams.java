package com.vivo.mobilead.unified.base;

/** What the app asks for when it creates an ad: the position id and its display settings. Built with {@link Builder}. */
public class AdParams {
    private final String positionId;
    private final String sourceAppend;
    private final int videoPolicy;
    private final int nativeExpressWidth;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        sourceAppend = builder.sourceAppend;
        videoPolicy = builder.videoPolicy;
        nativeExpressWidth = builder.nativeExpressWidth;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    /** Width in dp of an express ad, or -1 to fit the screen. */
    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public static class Builder {
        private final String positionId;
        private String sourceAppend;
        private int videoPolicy;
        private int nativeExpressWidth = -1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setSourceAppend(String sourceAppend) {
            this.sourceAppend = sourceAppend;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}

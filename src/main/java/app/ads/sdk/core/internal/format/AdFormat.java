package app.ads.sdk.core.internal.format;

/** The kinds of ad that the SDK serves. */
public enum AdFormat {
    ;

    public String getName() {
        return name();
    }
}

package app.ads.core.nativead;

/**
 * Native ad data as NativeAdManager keeps it per id and opens it; its native methods read it.
 */
public class NativeAdData {
}

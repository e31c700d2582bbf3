package app.ad.interstitial;

/**
 * The native ad agent that AdManager keeps.
 */
public class NativeAdHelper {
}

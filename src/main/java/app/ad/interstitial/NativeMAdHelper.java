package app.ad.interstitial;

/**
 * The native (M) ad agent that AdManager keeps.
 */
public class NativeMAdHelper {
}

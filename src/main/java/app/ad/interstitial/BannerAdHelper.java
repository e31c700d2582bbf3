package app.ad.interstitial;

/**
 * The banner ad agent that AdManager keeps.
 */
public class BannerAdHelper {
}

package app.ad.interstitial;

/**
 * The interstitial ad agent that AdManager keeps.
 */
public class InterstitialAdController {
}

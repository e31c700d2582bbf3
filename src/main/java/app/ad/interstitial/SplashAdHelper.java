package app.ad.interstitial;

/**
 * The splash ad agent that AdManager keeps.
 */
public class SplashAdHelper {
}

package app.ad.interstitial;

/**
 * The float icon ad agent that AdManager keeps.
 */
public class FloatIconAdController {
}

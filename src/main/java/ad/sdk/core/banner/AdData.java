package ad.sdk.core.banner;

/**
 * The data of one native ad. NativeAdBinder carries it and the ad views read it through
 * getADParam(); its contents are read by their native methods.
 */
public class AdData {
}

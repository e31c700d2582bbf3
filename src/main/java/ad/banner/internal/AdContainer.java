package ad.banner.internal;

/**
 * Where an ad is shown, handed to the views, the native-ad manager and the adapters when an ad
 * opens; only their native methods read it.
 */
public class AdContainer {
}

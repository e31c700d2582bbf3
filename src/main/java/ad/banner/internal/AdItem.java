package ad.banner.internal;

/**
 * One ad placement item. The agents, the dispatcher, the native-ad manager and the reward
 * adapter hand it on; only their native methods read or write its contents.
 */
public class AdItem {
}

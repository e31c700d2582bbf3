package ad.banner.internal;

/**
 * The outcome of opening an ad item, passed to MsgAgent.MsgListener.onOpenResult.
 */
public class AdOpenResult {
}

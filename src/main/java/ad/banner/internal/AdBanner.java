package ad.banner.internal;

/**
 * A message-ad adapter registered on MsgAgent through addMsgCallback.
 */
public interface AdBanner {
}

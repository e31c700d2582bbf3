package ad.sdk.core.base.internal.entity;

/** The ad that a bid belongs to, handed through the bid dispatcher. */
public class AdInfo {
}

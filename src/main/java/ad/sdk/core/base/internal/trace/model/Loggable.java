package ad.sdk.core.base.internal.trace.model;

/** Something that the SDK's logger can describe. */
public interface Loggable {
}

package ad.banner.core.view;

/**
 * Describes a shown ad view; the registry, the message agent and the dispatcher pass it to their
 * native methods.
 */
public class AdViewInfo {
}

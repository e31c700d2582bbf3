package ad.banner.internal;

/**
 * Callback handed with an ad item to BaseAdAgent.openAD and the NativeDispatcher; its calls come
 * from their native methods.
 */
public interface AdCallback {
}

package app.listener;

/**
 * The agent that BaseAdAgent keeps in baseBannerAgent.
 */
public interface ViewAdapter {
}

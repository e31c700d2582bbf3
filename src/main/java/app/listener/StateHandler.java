package app.listener;

/**
 * The agent that BaseAdAgent keeps in baseSplashAgent.
 */
public interface StateHandler {
}

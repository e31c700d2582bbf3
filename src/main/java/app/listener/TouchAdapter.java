package app.listener;

/**
 * The agent that BaseAdAgent keeps in baseIntersitialAgent.
 */
public interface TouchAdapter {
}

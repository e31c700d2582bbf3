package app.listener;

/**
 * The agent that BaseAdAgent keeps in baseMsgAgent.
 */
public interface KeyAdapter {
}

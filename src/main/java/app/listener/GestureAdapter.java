package app.listener;

/**
 * The agent that BaseAdAgent keeps in baseRewardVideoAgent.
 */
public interface GestureAdapter {
}

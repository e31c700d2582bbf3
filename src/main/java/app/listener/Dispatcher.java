package app.listener;

/**
 * The init agent that BaseAdAgent keeps in baseInitAgent.
 */
public interface Dispatcher {
    /**
     * Listens to an agent; BaseAdListener is one.
     */
    interface Callback2 {
    }
}

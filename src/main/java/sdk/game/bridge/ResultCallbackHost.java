package sdk.game.bridge;

/**
 * Holds the listener types through which the game hears back from pay and exit flows.
 */
public class ResultCallbackHost {

    public interface ResultListener {
        void onResult(boolean successful, String message);
    }

    public interface ExitListener {
        void exit();
    }
}

package sdk.game.bridge;

/**
 * An event posted on EventBus for the game activity's event subscriber.
 */
public class BridgeEvent {
}

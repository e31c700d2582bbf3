package app.bridge;

/**
 * An ad result posted on EventBus for the game activity's adevent subscriber.
 */
public class ProfileData {
}

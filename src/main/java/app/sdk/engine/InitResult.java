package app.sdk.engine;

/** The engine's start-up result handed to an {@link SdkManager.InitListener}. */
public class InitResult {
}

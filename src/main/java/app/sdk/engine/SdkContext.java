package app.sdk.engine;

/** What the engine's start-up hands an {@link SdkManager.InitListener}. */
public class SdkContext {
}

package sdk.core.engine.internal.init;

/** The engine's settings handed to an {@code app.sdk.engine.SdkManager.InitListener}. */
public class SdkConfig {
}

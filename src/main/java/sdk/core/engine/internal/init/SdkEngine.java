package sdk.core.engine.internal.init;

/** The engine handed to an {@code app.sdk.engine.SdkManager.InitListener}. */
public class SdkEngine {
}

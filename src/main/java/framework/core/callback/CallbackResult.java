package framework.core.callback;

/**
 * What a social agent hands back to a ResultCallback.
 */
public class CallbackResult {
}

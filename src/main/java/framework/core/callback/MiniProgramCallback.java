/*
 * Callback interface that declares no methods.
 */
package framework.core.callback;

public interface MiniProgramCallback {
}

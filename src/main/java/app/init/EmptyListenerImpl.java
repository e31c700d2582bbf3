/*
 * Class implementing the empty PluginManager.CallbackMarker interface; it has no members.
 */
package app.init;

public class EmptyListenerImpl implements PluginManager.CallbackMarker {
}

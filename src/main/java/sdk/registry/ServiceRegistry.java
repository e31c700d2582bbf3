package sdk.registry;

/**
 * Base of the services that hook into the app's and its activities' lifecycle (pay centre,
 * ad agents, plug-in manager). Each declares its own hooks.
 */
public class ServiceRegistry {
}

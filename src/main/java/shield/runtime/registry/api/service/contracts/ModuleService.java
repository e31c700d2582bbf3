package shield.runtime.registry.api.service.contracts;

/** A service interface listed in com.obvara.ModuleRegistry. */
public interface ModuleService {
}

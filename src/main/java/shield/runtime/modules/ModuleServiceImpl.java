package shield.runtime.modules;

import shield.runtime.registry.api.service.contracts.ModuleService;

/** The implementation that com.obvara.ModuleRegistry maps to {@link ModuleService}. */
public class ModuleServiceImpl implements ModuleService {
}

package shield.runtime.impl.core;

import shield.runtime.registry.api.service.contracts.CoreService;

/** The implementation that com.renlelor.service.ServiceRegistry maps to {@link CoreService}. */
public class CoreServiceImpl implements CoreService {
}

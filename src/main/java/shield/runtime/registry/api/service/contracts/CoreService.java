package shield.runtime.registry.api.service.contracts;

/** A service interface listed in com.renlelor.service.ServiceRegistry. */
public interface CoreService {
}

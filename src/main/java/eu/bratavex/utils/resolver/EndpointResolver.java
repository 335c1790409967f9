package eu.bratavex.utils.resolver;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.EPR;

public interface EndpointResolver {

	<T extends DriverService> T getService(Class<T> clazz, EPR epr);
}

package eu.bratavex.utils.resolver;

import eu.bratavex.api.DriverService;

public interface TransportConfiguration {

	/**
	 * The class of the remote endpoint that serves the given service interface.
	 */
	Class<?> getEndpointClass(Class<? extends DriverService> serviceClass);
}

/*
 * Holds the two lookup tables the locator and client factories read: service interface to remote
 * endpoint interface, and service interface to client class. Both maps start null and must be set
 * before either getter is called.
 */
package eu.bratavex.clients.utils.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.utils.resolver.TransportConfiguration;

import java.util.Map;

/**
 * Maps each service interface to the class of its remote endpoint and to the class of its client.
 */
public class CompatibilityTransportConfiguration implements TransportConfiguration {

	private Map<Class<?>, Class<?>> endpointClasses = null;
	private Map<Class<?>, Class<?>> clientClasses = null;

	@Override
	public Class<?> getEndpointClass(Class<? extends DriverService> serviceClass) {
		// Returns null for a service with no entry.
		return endpointClasses.get(serviceClass);
	}

	@SuppressWarnings("unchecked")
	public <S extends DriverService> Class<S> getServiceClientClass(Class<S> serviceClass) {
		// The cast is unchecked: whatever class the map holds comes back typed as Class<S>, and a
		// service with no entry gives null.
		return (Class<S>) clientClasses.get(serviceClass);
	}

	public void setEndpointClasses(Map<Class<?>, Class<?>> endpointClasses) {
		this.endpointClasses = endpointClasses;
	}

	public void setClientClasses(Map<Class<?>, Class<?>> clientClasses) {
		this.clientClasses = clientClasses;
	}
}

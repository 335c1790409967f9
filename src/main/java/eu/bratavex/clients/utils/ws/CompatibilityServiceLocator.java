/*
 * Bridges two locator types: on each getService call, the wrapped locator is asked for an endpoint
 * and the client factory turns it into a client of S. Nothing is cached, so every call locates
 * again and calls newClient again. clientFactory and serviceLocator must be set before the first
 * call.
 */
package eu.bratavex.clients.utils.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.enabling.tools.ServiceLocator;
import eu.bratavex.utils.resolver.ServiceClientFactory;

/**
 * Hands the endpoint its service locator finds to its client factory.
 */
public class CompatibilityServiceLocator<S extends DriverService> implements gr.uoa.di.driver.util.ServiceLocator<S> {

	private ServiceClientFactory<S> clientFactory = null;
	private Class<S> serviceClass = null;
	private ServiceLocator<?> serviceLocator = null;

	@Override
	public S getService() {
		// The endpoint object is handed over untyped; the client factory decides what it must be.
		return clientFactory.newClient(serviceLocator.getService());
	}

	public void setClientFactory(ServiceClientFactory<S> clientFactory) {
		this.clientFactory = clientFactory;
	}

	public void setServiceClass(Class<S> serviceClass) {
		this.serviceClass = serviceClass;
	}

	public void setServiceLocator(ServiceLocator<?> serviceLocator) {
		this.serviceLocator = serviceLocator;
	}
}

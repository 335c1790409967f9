/*
 * Builds a client for one service interface by reflection. The injected configuration names the
 * client class for serviceClass, that class is created through its no-argument constructor, and
 * the endpoint object is handed over through a public setWebService(Object) method. Both config
 * and serviceClass must be set before newClient is called.
 */
package eu.bratavex.clients.utils.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.utils.resolver.ServiceClientFactory;

import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

public class CompatibilityServiceClientFactory<S extends DriverService> implements ServiceClientFactory<S> {

	private CompatibilityTransportConfiguration config = null;
	private static Logger logger = Logger.getLogger(CompatibilityServiceClientFactory.class);
	private Class<S> serviceClass = null;
	@Override
	public S newClient( Object endpoint) {
		if( logger.isDebugEnabled()) {
			// endpoint.getClass() runs only when debug logging is on, so a null endpoint fails
			// here with NullPointerException only in that case.
			logger.debug( "Creating client for service " + serviceClass.getName() + " and endpoint of class " + endpoint.getClass().getName());
		}
		try {
			Class<S> clientClass = 
					config.getServiceClientClass(serviceClass);
			if( logger.isDebugEnabled()) {
				logger.debug( "client class: " + clientClass.getName());
			}
			// Class.newInstance needs an accessible no-argument constructor and rethrows anything
			// that constructor throws unwrapped, so those errors bypass the catch blocks below.
			S client = clientClass.newInstance();
			// getMethod matches the parameter type exactly, so a setWebService declared with a
			// narrower type than Object is not found and ends in NoSuchMethodException.
			clientClass.getMethod("setWebService", Object.class)
			.invoke( client, endpoint);
			return client;
		} catch (InstantiationException e) {
			logger.error("Error creating service client", e);
		} catch (IllegalAccessException e) {
			logger.error("Error creating service client", e);
		} catch (IllegalArgumentException e) {
			logger.error("Error creating service client", e);
		} catch (SecurityException e) {
			logger.error("Error creating service client", e);
		} catch (InvocationTargetException e) {
			logger.error("Error creating service client", e);
		} catch (NoSuchMethodException e) {
			logger.error("Error creating service client", e);
		}
		// Every reflective failure listed above is logged and then thrown unchecked.
		throw new IllegalStateException("Cannot create client for service " + serviceClass.getName());
	}
	
	public CompatibilityTransportConfiguration getConfig() {
		return config;
	}
	public void setConfig(CompatibilityTransportConfiguration config) {
		this.config = config;
	}
	public Class<S> getServiceClass() {
		return serviceClass;
	}
	public void setServiceClass(Class<S> serviceClass) {
		this.serviceClass = serviceClass;
	}

}

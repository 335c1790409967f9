/*
 * Turns a domain EPR into a ready service client. It converts the EPR to a W3C endpoint reference,
 * asks the configuration which endpoint class backs the requested interface, has the service
 * resolver produce an endpoint of that class, and wraps it with the client factory registered for
 * the interface. The resolver, configuration and factory map come only through setters, so all
 * three must be set before getService runs.
 */
package eu.bratavex.clients.utils.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.EPR;
import eu.bratavex.enabling.tools.ServiceResolver;
import eu.bratavex.utils.EPRUtils;
import eu.bratavex.utils.resolver.EndpointResolver;
import eu.bratavex.utils.resolver.ServiceClientFactory;

import java.util.Map;

import javax.xml.ws.wsaddressing.W3CEndpointReference;

public class CompatibilityEndpointResolver implements EndpointResolver {
	
	private ServiceResolver serviceResolver = null;
	private CompatibilityTransportConfiguration config = null;
	private Map<Class<?>,ServiceClientFactory<?>> clientFactoryMap = null;

	@Override
	public <T extends DriverService> T
	getService( Class<T> clazz, EPR epr)
	{
		W3CEndpointReference w3cEpr = EPRUtils.createW3CEPR(epr);
		Class<?> endpointClass = getEndpointClass(clazz);
		Object endpoint =  serviceResolver.getService(endpointClass, w3cEpr);
		return createServiceClient(clazz, endpoint);
	}
	
	private <T extends DriverService> Class<?> getEndpointClass(Class<T> serviceClass)
	{
		return config.getEndpointClass( serviceClass);
	}
	
	private <T extends DriverService> T createServiceClient( Class<T> clazz, Object endpoint)
	{
		// The map holds wildcard factories keyed by service interface, so this cast assumes the
		// factory under clazz builds a T; an interface with no entry gives null here and the next
		// line throws NullPointerException.
		@SuppressWarnings("unchecked")
		ServiceClientFactory<T> 
		clientFactory = ( ServiceClientFactory<T> )clientFactoryMap.get(clazz);
		return clientFactory.newClient(endpoint);
	}

	public ServiceResolver getServiceResolver() {
		return serviceResolver;
	}

	public void setServiceResolver(ServiceResolver serviceResolver) {
		this.serviceResolver = serviceResolver;
	}

	public CompatibilityTransportConfiguration getConfig() {
		return config;
	}

	public void setConfig(CompatibilityTransportConfiguration config) {
		this.config = config;
	}

	public Map<Class<?>, ServiceClientFactory<?>> getClientFactoryMap() {
		return clientFactoryMap;
	}

	public void setClientFactoryMap(
			Map<Class<?>, ServiceClientFactory<?>> clientFactoryMap) {
		this.clientFactoryMap = clientFactoryMap;
	}

}

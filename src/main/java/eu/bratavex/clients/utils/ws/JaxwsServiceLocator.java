/*
 * Locates a service at one fixed address rather than through the lookup. Each getService call
 * builds a CXF endpoint reference for url, converts it to an EPR with EPRUtils, and asks the
 * EndpointResolver for the client of serviceClass at it. All four setters must be called first,
 * and every call resolves again.
 */
package eu.bratavex.clients.utils.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;
import eu.bratavex.utils.EPRUtils;
import eu.bratavex.utils.resolver.EndpointResolver;

import gr.uoa.di.driver.util.ServiceLocator;

/**
 * Gives the client of serviceClass for the endpoint at a fixed URL.
 */
public class JaxwsServiceLocator<S extends DriverService> implements ServiceLocator<S> {

	private StandaloneCxfEndpointReferenceBuilder eprBuilder = null;
	private Class<S> serviceClass = null;
	private String url = null;
	private EndpointResolver resolver = null;

	@Override
	public S getService() {
		return resolver.getService(serviceClass, EPRUtils.createEPR(eprBuilder.getEndpointReference(url)));
	}

	public void setEprBuilder(StandaloneCxfEndpointReferenceBuilder eprBuilder) {
		this.eprBuilder = eprBuilder;
	}

	public void setServiceClass(Class<S> serviceClass) {
		this.serviceClass = serviceClass;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setResolver(EndpointResolver resolver) {
		this.resolver = resolver;
	}
}

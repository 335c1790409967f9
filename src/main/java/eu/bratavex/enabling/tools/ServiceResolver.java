package eu.bratavex.enabling.tools;

import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * Gives the JAX-WS port of the given endpoint class at the address of a W3C reference.
 */
public class ServiceResolver {

	public <T> T getService(Class<T> clazz, W3CEndpointReference epr) {
		return epr.getPort(clazz);
	}
}

package eu.bratavex.clients.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.api.DriverServiceEndpoint;

/**
 * Base of the SOAP interfaces that publish a service of type S.
 */
public interface DriverWebService<S extends DriverService> extends DriverServiceEndpoint<S> {
}

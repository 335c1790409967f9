package eu.bratavex.clients.ws;

import eu.bratavex.api.DriverService;

/**
 * Base of the published endpoints: each call is handed to the service set here.
 */
public abstract class BaseDriverWebService<S extends DriverService> {

	protected S service = null;

	public void setService(S service) {
		this.service = service;
	}
}

/*
 * Adapts a remote A2Service port to the api A2Service. The port is set through setWebService or
 * setA2Service, identify turns the port's identity string into a ServiceIdentity through
 * ServiceIdentityFactory, and notify is not supported.
 */
package eu.bratavex.clients.enabling.aas.ws;

import eu.bratavex.api.DriverServiceException;
import eu.bratavex.api.enabling.A2Service;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.enabling.Notification;
import eu.bratavex.utils.ServiceIdentityFactory;

/**
 * Adapts the remote A2Service to the api A2Service.
 */
public class AASClient implements A2Service {

	private eu.bratavex.enabling.aas.rmi.A2Service a2Service = null;

	@Override
	public void setWebService(Object webService) {
		// Any object that is not a remote A2Service port fails here with ClassCastException.
		a2Service = (eu.bratavex.enabling.aas.rmi.A2Service) webService;
	}

	@Override
	public ServiceIdentity identify() {
		// A port must be set first, since a2Service starts null.
		return ServiceIdentityFactory.parseIdentity(a2Service.identify());
	}

	@Override
	public void notify(Notification notification) throws DriverServiceException {
		// Always throws, whatever the notification.
		throw new UnsupportedOperationException();
	}

	public void setA2Service(eu.bratavex.enabling.aas.rmi.A2Service a2Service) {
		this.a2Service = a2Service;
	}
}

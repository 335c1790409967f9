package eu.bratavex.clients.ws;

import eu.bratavex.api.DriverService;
import eu.bratavex.api.DriverServiceException;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.enabling.Notification;

/**
 * Base of the clients that forward calls to a SOAP proxy of W, kept in webService.
 */
public abstract class BaseWebServiceClient<W> implements DriverService {

	protected W webService = null;

	@SuppressWarnings("unchecked")
	@Override
	public void setWebService(Object webService) {
		this.webService = (W) webService;
	}

	@Override
	public ServiceIdentity identify() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notify(Notification notification) throws DriverServiceException {
		throw new UnsupportedOperationException();
	}
}

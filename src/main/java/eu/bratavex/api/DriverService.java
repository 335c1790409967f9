package eu.bratavex.api;

import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.enabling.Notification;

/**
 * Base of every service. setWebService hands a client the remote endpoint it calls.
 */
public interface DriverService {

	void setWebService(Object webService);

	ServiceIdentity identify();

	void notify(Notification notification) throws DriverServiceException;
}

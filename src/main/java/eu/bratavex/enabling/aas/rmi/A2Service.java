package eu.bratavex.enabling.aas.rmi;

import javax.jws.WebService;

/**
 * The remote authentication and authorisation service.
 */
@WebService
public interface A2Service {

	String identify();
}

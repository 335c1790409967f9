package eu.bratavex.stubs;

import eu.bratavex.enabling.aas.rmi.A2Service;

import javax.jws.WebService;

/**
 * Stand-in for the A2 (authentication and authorisation) service: it only answers identify.
 */
@WebService(endpointInterface = "eu.bratavex.enabling.aas.rmi.A2Service")
public class A2ServiceStub implements A2Service {

	@Override
	public String identify() {
		return "A2Service-1.0.0";
	}
}

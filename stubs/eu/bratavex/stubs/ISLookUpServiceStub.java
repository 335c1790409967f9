package eu.bratavex.stubs;

import eu.bratavex.enabling.is.lookup.rmi.ISLookUpService;

import java.util.List;
import java.util.Map;

import javax.jws.WebService;

/**
 * Stand-in for the IS lookup: answers from the addresses it is given per service name.
 */
@WebService(endpointInterface = "eu.bratavex.enabling.is.lookup.rmi.ISLookUpService")
public class ISLookUpServiceStub implements ISLookUpService {

	private final Map<String, List<String>> addresses;

	public ISLookUpServiceStub(Map<String, List<String>> addresses) {
		this.addresses = addresses;
	}

	@Override
	public List<String> getServiceAddresses(String serviceName) {
		return addresses.get(serviceName);
	}
}

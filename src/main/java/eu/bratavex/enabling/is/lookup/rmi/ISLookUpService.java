package eu.bratavex.enabling.is.lookup.rmi;

import java.util.List;

import javax.jws.WebService;

/**
 * The information service lookup: where the services are registered.
 */
@WebService
public interface ISLookUpService {

	List<String> getServiceAddresses(String serviceName);
}

package eu.bratavex.data.information.publisher.rmi;

import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * The remote publisher: documents rendered in a format.
 */
@WebService
public interface PublisherService {

	String getResourceById(String id, String format);

	W3CEndpointReference getResourcesByIds(List<String> ids, String format);
}

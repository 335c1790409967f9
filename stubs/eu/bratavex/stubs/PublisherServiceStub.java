package eu.bratavex.stubs;

import eu.bratavex.data.information.publisher.rmi.PublisherService;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;

import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * Stand-in for the publisher: renders the documents it is given as "xml" or, in any other format,
 * as their text. A result set's EPR names its format and ids in its address.
 */
@WebService(endpointInterface = "eu.bratavex.data.information.publisher.rmi.PublisherService")
public class PublisherServiceStub implements PublisherService {

	private final Map<String, String> documents;

	public PublisherServiceStub(Map<String, String> documents) {
		this.documents = documents;
	}

	@Override
	public String getResourceById(String id, String format) {
		String text = documents.get(id);
		if (text == null || !"xml".equals(format)) {
			return text;
		}
		return "<document id=\"" + id + "\">" + text + "</document>";
	}

	@Override
	public W3CEndpointReference getResourcesByIds(List<String> ids, String format) {
		return new StandaloneCxfEndpointReferenceBuilder().getEndpointReference("rs?format=" + format + "&ids=" + String.join(",", ids));
	}
}

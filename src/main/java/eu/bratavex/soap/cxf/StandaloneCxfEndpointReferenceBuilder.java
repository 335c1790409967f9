package eu.bratavex.soap.cxf;

import javax.xml.ws.wsaddressing.W3CEndpointReference;
import javax.xml.ws.wsaddressing.W3CEndpointReferenceBuilder;

/**
 * Builds the W3C endpoint reference of an address, outside any running CXF endpoint.
 */
public class StandaloneCxfEndpointReferenceBuilder {

	public W3CEndpointReference getEndpointReference(String address) {
		return new W3CEndpointReferenceBuilder().address(address).build();
	}
}

package eu.bratavex.utils;

import eu.bratavex.domain.EPR;

import javax.xml.transform.dom.DOMResult;
import javax.xml.ws.wsaddressing.W3CEndpointReference;
import javax.xml.ws.wsaddressing.W3CEndpointReferenceBuilder;

import org.w3c.dom.Document;

/**
 * Converts between the domain EPR and the W3C reference that crosses SOAP, by their address.
 */
public class EPRUtils {

	public static EPR createEPR(W3CEndpointReference w3cEpr) {
		DOMResult result = new DOMResult();
		w3cEpr.writeTo(result);
		EPR epr = new EPR();
		epr.setAddress(((Document) result.getNode())
				.getElementsByTagNameNS("*", "Address").item(0).getTextContent().trim());
		return epr;
	}

	public static W3CEndpointReference createW3CEPR(EPR epr) {
		return new W3CEndpointReferenceBuilder().address(epr.getAddress()).build();
	}
}

package eu.bratavex.clients;

import eu.bratavex.enabling.tools.ServiceResolver;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.rules.ExternalResource;

/**
 * Publishes endpoints with CXF on a free loopback port, and stops them after the test.
 */
public class Loopback extends ExternalResource {

	private static int port = 0;
	private static int published = 0;
	private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

	public String publish(Object implementor) throws IOException {
		port = port == 0 ? Example.freePort() : port;
		String address = "http://localhost:" + port + "/" + implementor.getClass().getSimpleName() + ++published;
		endpoints.add(Endpoint.publish(address, implementor));
		return address;
	}

	public static <T> T port(Class<T> endpointClass, String address) {
		return new ServiceResolver().getService(endpointClass, new StandaloneCxfEndpointReferenceBuilder().getEndpointReference(address));
	}

	@Override
	public void after() {
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
	}
}

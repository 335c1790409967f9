package eu.bratavex.clients.data.publisher.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import eu.bratavex.api.data.PublisherService;
import eu.bratavex.clients.Loopback;
import eu.bratavex.stubs.PublisherServiceStub;

import java.util.Arrays;
import java.util.Map;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PublisherWSClientFactoryTest {

	@Rule
	public Loopback loopback = new Loopback();

	private CacheManager cacheManager = new CacheManager();
	private PublisherService client;

	@Before
	public void publish() throws Exception {
		String url = loopback.publish(new PublisherServiceStub(Map.of("d1", "open access", "d2", "closed")));
		PublisherWSClientFactory factory = new PublisherWSClientFactory();
		factory.setCacheManager(cacheManager);
		client = factory.newClient(Loopback.port(eu.bratavex.data.information.publisher.rmi.PublisherService.class, url));
	}

	@After
	public void shutdown() {
		cacheManager.shutdown();
	}

	@Test
	public void documentIsCachedPerFormat() throws Exception {
		assertEquals("<document id=\"d1\">open access</document>", client.getResourceById("d1", "xml"));
		loopback.after();
		assertEquals("<document id=\"d1\">open access</document>", client.getResourceById("d1", "xml"));
		assertThrows(CacheException.class, () -> client.getResourceById("d1", "text"));
	}

	@Test
	public void manyDocumentsGiveResultSet() throws Exception {
		assertEquals("rs?format=xml&ids=d1,d2", client.getResourcesByIds(Arrays.asList("d1", "d2"), "xml").getAddress());
	}
}

package eu.bratavex.clients.data.similarity.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.bratavex.clients.Loopback;
import eu.bratavex.data.information.similarity.DNetSimilarityResult;
import eu.bratavex.data.information.similarity.ISimilarityService;
import eu.bratavex.domain.data.SimilarDocument;
import eu.bratavex.stubs.SimilarityServiceStub;

import java.util.List;
import java.util.Map;

import net.sf.ehcache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class SimilarityWSClientFactoryTest {

	@Rule
	public Loopback loopback = new Loopback();

	private CacheManager cacheManager = new CacheManager();
	private SimilarityWSClientFactory factory = new SimilarityWSClientFactory();
	private ISimilarityService endpoint;

	@Before
	public void publish() throws Exception {
		String url = loopback.publish(new SimilarityServiceStub(Map.of("d1", "open access repository",
				"d2", "open repository software", "d3", "access control", "d4", "cooking pasta")));
		factory.setCacheManager(cacheManager);
		endpoint = Loopback.port(ISimilarityService.class, url);
	}

	@After
	public void shutdown() {
		cacheManager.shutdown();
	}

	@Test
	public void listsSimilarDocumentsBestFirst() {
		List<SimilarDocument> similar = factory.newClient(endpoint).getSimilarDocuments("d1");
		assertEquals(2, similar.size());
		assertEquals("d2", similar.get(0).getId());
		assertEquals(0.5, similar.get(0).getScore(), 1e-9);
		assertEquals("d3", similar.get(1).getId());
		assertEquals(0.25, similar.get(1).getScore(), 1e-9);
		assertTrue(factory.newClient(endpoint).getSimilarDocuments("unknown").isEmpty());
	}

	@Test
	public void clientsShareCacheFilledFromService() {
		SimilarityServiceWSClient first = (SimilarityServiceWSClient) factory.newClient(endpoint);
		SimilarityServiceWSClient second = (SimilarityServiceWSClient) factory.newClient(endpoint);
		DNetSimilarityResult[] cached = (DNetSimilarityResult[]) first.getDocumentCache().get("d3").getObjectValue();
		assertEquals("d1", cached[0].getId());
		assertTrue(second.getDocumentCache().isKeyInCache("d3"));
	}

	@Test
	public void identifiesService() {
		assertEquals("SimilarityService", factory.newClient(endpoint).identify().getName());
	}
}

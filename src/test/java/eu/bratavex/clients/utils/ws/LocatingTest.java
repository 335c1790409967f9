package eu.bratavex.clients.utils.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import eu.bratavex.api.data.SearchService;
import eu.bratavex.api.data.StoreService;
import eu.bratavex.api.enabling.A2Service;
import eu.bratavex.clients.Example;
import eu.bratavex.clients.Loopback;
import eu.bratavex.clients.data.search.ws.SearchWebServiceClient;
import eu.bratavex.clients.data.search.ws.SearchWebServiceImpl;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;
import eu.bratavex.stubs.DepotServiceStub;
import eu.bratavex.stubs.ISLookUpServiceStub;
import eu.bratavex.stubs.SearchEngineStub;
import eu.bratavex.utils.EPRUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class LocatingTest {

	@Rule
	public Loopback loopback = new Loopback();

	private CacheManager cacheManager = new CacheManager();
	private Map<String, List<String>> registered = new HashMap<String, List<String>>();
	private CompatibilityServiceLocatorFactory factory =
			Example.newLocatorFactory(() -> new ISLookUpServiceStub(registered), cacheManager);
	private String searchUrl;
	private String depotUrl;

	@Before
	public void publish() throws Exception {
		SearchWebServiceImpl search = new SearchWebServiceImpl();
		search.setService(new SearchEngineStub(new HashMap<String, List<Map<String, String>>>()));
		searchUrl = loopback.publish(search);
		depotUrl = loopback.publish(new DepotServiceStub());
	}

	@After
	public void shutdown() {
		cacheManager.shutdown();
	}

	@Test
	public void resolvesEprIntoTypedClient() throws Exception {
		StandaloneCxfEndpointReferenceBuilder builder = new StandaloneCxfEndpointReferenceBuilder();
		SearchService search = factory.getEndpointResolver().getService(SearchService.class,
				EPRUtils.createEPR(builder.getEndpointReference(searchUrl)));
		assertTrue(search instanceof SearchWebServiceClient);
		assertEquals("rs?query=q", search.search("q").getAddress());
		StoreService store = factory.getEndpointResolver().getService(StoreService.class,
				EPRUtils.createEPR(builder.getEndpointReference(depotUrl)));
		assertEquals(depotUrl, store.createStore(null, 1).getServiceUrl());
	}

	@Test
	public void clientThatCannotBeMadeThrows() {
		CompatibilityTransportConfiguration config = new CompatibilityTransportConfiguration();
		config.setClientClasses(Map.of(SearchService.class, SearchEngineStub.class));
		CompatibilityServiceClientFactory<SearchService> clientFactory = new CompatibilityServiceClientFactory<SearchService>();
		clientFactory.setConfig(config);
		clientFactory.setServiceClass(SearchService.class);
		assertThrows(IllegalStateException.class, () -> clientFactory.newClient(new Object()));
	}

	@Test
	public void locatesThroughLookUpPreferringThisMachine() throws Exception {
		registered.put("SearchWebService", Arrays.asList("http://search.invalid:8080/search", searchUrl));
		assertEquals("rs?query=q", factory.newServiceLocator(SearchService.class).getService().search("q").getAddress());
		assertThrows(IllegalStateException.class, () -> factory.newServiceLocator(StoreService.class).getService());
		assertThrows(IllegalArgumentException.class, () -> factory.newServiceLocator(A2Service.class));
	}

	@Test
	public void fallsBackToUrlWhenNotRegistered() throws Exception {
		SearchService search = factory.newServiceLocator(SearchService.class, searchUrl).getService();
		assertEquals("rs?query=q", search.search("q").getAddress());
	}
}

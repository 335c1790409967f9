/*
 * Runs every piece in one JVM: main publishes the search, depot and lookup endpoints as JAX-WS
 * endpoints on a free loopback port, then builds a locator factory through newLocatorFactory and
 * uses it as a caller would. The store client is reached by a given URL and the search client
 * through the lookup stub, which lists the search address. The first argument is the query and
 * every later one is an object to store and a document for the search stub, so browsing the "text"
 * field echoes the stored objects back.
 */
package eu.bratavex.clients;

import eu.bratavex.api.DriverService;
import eu.bratavex.api.data.PublisherService;
import eu.bratavex.api.data.SearchService;
import eu.bratavex.api.data.SimilarityService;
import eu.bratavex.api.data.StoreService;
import eu.bratavex.api.functionality.ValidatorService;
import eu.bratavex.clients.data.publisher.ws.PublisherWSClientFactory;
import eu.bratavex.clients.data.search.ws.SearchWebService;
import eu.bratavex.clients.data.search.ws.SearchWebServiceClient;
import eu.bratavex.clients.data.search.ws.SearchWebServiceImpl;
import eu.bratavex.clients.data.similarity.ws.SimilarityWSClientFactory;
import eu.bratavex.clients.data.store.ws.StoreServiceWSClient;
import eu.bratavex.clients.functionality.validator.ws.ValidatorWebService;
import eu.bratavex.clients.functionality.validator.ws.ValidatorWebServiceClient;
import eu.bratavex.clients.utils.ws.CompatibilityEndpointResolver;
import eu.bratavex.clients.utils.ws.CompatibilityServiceClientFactory;
import eu.bratavex.clients.utils.ws.CompatibilityServiceLocatorFactory;
import eu.bratavex.clients.utils.ws.CompatibilityTransportConfiguration;
import eu.bratavex.data.information.similarity.ISimilarityService;
import eu.bratavex.data.sts.ds.IDepotService;
import eu.bratavex.domain.data.StoreInfo;
import eu.bratavex.domain.data.StoreObjectInfo;
import eu.bratavex.enabling.is.lookup.rmi.ISLookUpService;
import eu.bratavex.enabling.tools.DynamicServiceLocatorLocationScorer;
import eu.bratavex.enabling.tools.ServiceLocator;
import eu.bratavex.enabling.tools.ServiceResolver;
import eu.bratavex.enabling.tools.registration.ServiceNameResolver;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;
import eu.bratavex.stubs.DepotServiceStub;
import eu.bratavex.stubs.ISLookUpServiceStub;
import eu.bratavex.stubs.SearchEngineStub;
import eu.bratavex.utils.resolver.ServiceClientFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Endpoint;

import net.sf.ehcache.CacheManager;

/**
 * The README example: publishes the stand-ins and SearchWebServiceImpl on loopback, wires the
 * locator factory as a caller would, and stores and searches what the command line gives: a query,
 * then the objects to store.
 */
public class Example {

	/**
	 * Binding port 0 lets the operating system pick a free port; the number is read before the
	 * socket closes and is reused for every endpoint published below.
	 */
	public static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Binds a generic client factory to the shared configuration and to one service interface;
	 * Search, Store and Validator get their factories this way.
	 */
	private static <S extends DriverService> CompatibilityServiceClientFactory<S> clientFactory(
			CompatibilityTransportConfiguration config, Class<S> serviceClass) {
		CompatibilityServiceClientFactory<S> clientFactory = new CompatibilityServiceClientFactory<S>();
		clientFactory.setConfig(config);
		clientFactory.setServiceClass(serviceClass);
		return clientFactory;
	}

	/**
	 * The locator factory for the services this library has clients of, finding them through the
	 * IS lookup that lookUpLocator gives.
	 */
	public static CompatibilityServiceLocatorFactory newLocatorFactory(ServiceLocator<ISLookUpService> lookUpLocator,
			CacheManager cacheManager) {
		CompatibilityTransportConfiguration config = new CompatibilityTransportConfiguration();
		// Each api interface maps to the SOAP interface its remote port is built from. Map.of
		// rejects null and duplicate keys and gives a map that cannot change later.
		config.setEndpointClasses(Map.of(SearchService.class, SearchWebService.class, StoreService.class, IDepotService.class,
				ValidatorService.class, ValidatorWebService.class, SimilarityService.class, ISimilarityService.class,
				PublisherService.class, eu.bratavex.data.information.publisher.rmi.PublisherService.class));
		// Only the three services built through clientFactory need a client class here; Similarity
		// and Publisher have their own factories below.
		config.setClientClasses(Map.of(SearchService.class, SearchWebServiceClient.class, StoreService.class,
				StoreServiceWSClient.class, ValidatorService.class, ValidatorWebServiceClient.class));
		Map<Class<?>, ServiceClientFactory<?>> clients = new HashMap<Class<?>, ServiceClientFactory<?>>();
		clients.put(SearchService.class, clientFactory(config, SearchService.class));
		clients.put(StoreService.class, clientFactory(config, StoreService.class));
		clients.put(ValidatorService.class, clientFactory(config, ValidatorService.class));
		// Both cache-backed factories get the same cacheManager, so their caches live in one
		// manager; it must be set before any client is made.
		SimilarityWSClientFactory similarity = new SimilarityWSClientFactory();
		similarity.setCacheManager(cacheManager);
		clients.put(SimilarityService.class, similarity);
		PublisherWSClientFactory publisher = new PublisherWSClientFactory();
		publisher.setCacheManager(cacheManager);
		clients.put(PublisherService.class, publisher);

		// One ServiceResolver instance is shared by the endpoint resolver and the locator factory.
		ServiceResolver serviceResolver = new ServiceResolver();
		CompatibilityEndpointResolver endpointResolver = new CompatibilityEndpointResolver();
		endpointResolver.setConfig(config);
		endpointResolver.setClientFactoryMap(clients);
		endpointResolver.setServiceResolver(serviceResolver);

		CompatibilityServiceLocatorFactory factory = new CompatibilityServiceLocatorFactory();
		factory.setConfiguration(config);
		factory.setClientMap(clients);
		factory.setEndpointResolver(endpointResolver);
		factory.setEprBuilder(new StandaloneCxfEndpointReferenceBuilder());
		factory.setLookUpLocator(lookUpLocator);
		factory.setScorer(new DynamicServiceLocatorLocationScorer());
		factory.setServiceNameResolver(new ServiceNameResolver());
		factory.setServiceResolver(serviceResolver);
		// Called last, once every collaborator above is set.
		factory.init();
		return factory;
	}

	public static void main(String[] args) throws Exception {
		String base = "http://localhost:" + freePort() + "/";
		// Needs at least one argument, the query; with none, subList(1, 0) throws
		// IllegalArgumentException. Arguments "q a b" give objects [a, b].
		List<String> objects = Arrays.asList(args).subList(1, args.length);
		// Each object becomes a one-field document under "text", the field browsed below; [a, b]
		// becomes {text=a}, {text=b}.
		List<Map<String, String>> documents = new ArrayList<Map<String, String>>();
		for (String object : objects) {
			documents.add(Map.of("text", object));
		}
		SearchWebServiceImpl search = new SearchWebServiceImpl();
		// The documents sit under the collection name "objects", which browse names below.
		search.setService(new SearchEngineStub(Map.of("objects", documents)));
		Endpoint.publish(base + "search", search);
		Endpoint.publish(base + "depot", new DepotServiceStub());
		// The lookup stub lists only the search address, under "SearchWebService"; the depot is
		// reached by URL instead.
		Endpoint.publish(base + "lookup", new ISLookUpServiceStub(Map.of("SearchWebService", List.of(base + "search"))));

		// Each call builds a new resolver and endpoint reference for the lookup, so nothing is
		// held between lookups.
		ServiceLocator<ISLookUpService> lookUpLocator = () -> new ServiceResolver().getService(ISLookUpService.class,
				new StandaloneCxfEndpointReferenceBuilder().getEndpointReference(base + "lookup"));
		CompatibilityServiceLocatorFactory factory = newLocatorFactory(lookUpLocator, new CacheManager());

		// Given the depot URL directly, unlike the search service below, which is located without
		// one.
		StoreService store = factory.newServiceLocator(StoreService.class, base + "depot").getService();
		// No predefined object types, and the size limit equals the object count, e.g. 2 for "q a
		// b".
		StoreInfo storeInfo = store.createStore(null, objects.size());
		System.out.println("Created store " + storeInfo.getStoreId() + " at " + storeInfo.getServiceUrl());
		// Stores the objects as text, adding to the new store rather than replacing its content.
		for (StoreObjectInfo info : store.storeObjects(storeInfo.getStoreId(), objects, StoreService.DataType.TEXT,
				StoreService.StoringType.INCREMENTAL)) {
			System.out.println("Stored object " + info.getObjectId());
		}
		// No URL is given, so the search endpoint is found through the lookup stub's list.
		SearchService searchService = factory.newServiceLocator(SearchService.class).getService();
		System.out.println("Search result set: " + searchService.search(args[0]).getAddress());
		// Lists the values of field "text" in collection "objects", which the search stub was
		// filled with above.
		System.out.println("Browsed texts: " + searchService.browse("objects", "text").getValues());
		// The factory's executor threads are not daemons.
		System.exit(0);
	}
}

/*
 * Creates service locators for driver services, picking a strategy by interface and by whether a
 * URL is given. Most interfaces get a dynamic locator: a DynamicServiceLocator that finds an
 * endpoint of the configured class, paired with the client factory registered for the interface
 * and wrapped in a RefreshingServiceLocator on a shared scheduler. With a URL, that refreshing
 * locator is paired with a JAX-WS locator for the URL inside a FallBackServiceLocator. A2Service
 * and StoreService are special: with a URL each gets a static locator around one client built
 * right away, and A2Service has no dynamic form at all.
 */
package eu.bratavex.clients.utils.ws;

import com.sun.xml.bind.api.JAXBRIContext;

import deltix.qsrv.comm.xml.ThrowableTransientAnnotationReaderBuilder;

import eu.bratavex.api.DriverService;
import eu.bratavex.api.DriverServiceEndpoint;
import eu.bratavex.api.data.StoreService;
import eu.bratavex.api.enabling.A2Service;
import eu.bratavex.clients.data.store.ws.StoreServiceWSClient;
import eu.bratavex.clients.enabling.aas.ws.AASClient;
import eu.bratavex.enabling.is.lookup.rmi.ISLookUpService;
import eu.bratavex.enabling.tools.DynamicServiceLocator;
import eu.bratavex.enabling.tools.DynamicServiceLocatorLocationScorer;
import eu.bratavex.enabling.tools.ServiceLocator;
import eu.bratavex.enabling.tools.ServiceResolver;
import eu.bratavex.enabling.tools.registration.ServiceNameResolver;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;
import eu.bratavex.utils.resolver.ServiceClientFactory;
import eu.bratavex.utils.resolver.TransportConfiguration;

import gr.uoa.di.driver.util.FallBackServiceLocator;
import gr.uoa.di.driver.util.RefreshingServiceLocator;
import gr.uoa.di.driver.util.ServiceLocatorFactory;
import gr.uoa.di.driver.util.StaticServiceLocator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.cxf.jaxb.JAXBDataBinding;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.log4j.Logger;

public class CompatibilityServiceLocatorFactory implements ServiceLocatorFactory {
	
	private static Logger logger = Logger.getLogger(CompatibilityServiceLocatorFactory.class);
	
	private TransportConfiguration configuration = null;
	/**
	 * Keyed by service interface; each value must build clients of that interface, since
	 * newDynamicServiceLocator casts it that way.
	 */
	private Map<Class<?>,ServiceClientFactory<?>> clientMap = null;
	private CompatibilityEndpointResolver endpointResolver = null;
	
	private StandaloneCxfEndpointReferenceBuilder eprBuilder = null;
	private ServiceLocator<ISLookUpService> lookUpLocator = null;
	private DynamicServiceLocatorLocationScorer scorer = null;
	private ServiceNameResolver serviceNameResolver = null;
	private ServiceResolver serviceResolver = null;
	
	/**
	 * Shared by every refreshing locator this instance creates, so all of them run on these two
	 * threads.
	 */
	private ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
	
	// five minutes
	private long locatorRefreshPeriod = 300000L;

	/**
	 * Only logs; none of the injected fields is checked, so a missing dependency shows up only
	 * when a locator is built or used.
	 */
	public void init() {
		logger.debug("Init...");
	}
	
	@Override
	public <S extends DriverService> gr.uoa.di.driver.util.ServiceLocator<S> newServiceLocator(Class<S> serviceClass) {		
		// A2Service has no dynamic lookup path; callers must use the overload that takes a URL.
		if (serviceClass.equals(A2Service.class)) {
			throw new IllegalArgumentException("Cannot create dynamic locator for A2Service");
		}
		return newRefreshingServiceLocator(newDynamicServiceLocator(serviceClass));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <S extends DriverService> gr.uoa.di.driver.util.ServiceLocator<S> newServiceLocator(Class<S> serviceClass, String serviceUrl) {
		if (serviceClass.equals(A2Service.class)) {
			// The detour through the raw type is needed because the compiler cannot see that S is
			// A2Service here; the equals check above makes the cast hold.
			return (gr.uoa.di.driver.util.ServiceLocator<S>) (gr.uoa.di.driver.util.ServiceLocator) newA2ServiceLocator(serviceUrl);
		} 
		if (serviceClass.equals(StoreService.class)) {
			return (gr.uoa.di.driver.util.ServiceLocator<S>) (gr.uoa.di.driver.util.ServiceLocator) newStoreServiceClient(serviceUrl);
		} 
		
		// The refreshing dynamic locator is passed first and the URL-based locator second.
		return new FallBackServiceLocator<S>(newRefreshingServiceLocator(newDynamicServiceLocator(serviceClass)), newUrlServiceLocator(serviceClass, serviceUrl));
	}

	private gr.uoa.di.driver.util.ServiceLocator<StoreService> newStoreServiceClient(String serviceUrl) {
		// One client is built per call and the static locator returns that same instance.
		StoreServiceWSClient client = new StoreServiceWSClient(serviceUrl);
		StaticServiceLocator<StoreService> locator = new StaticServiceLocator<StoreService>();
		locator.setService(client);
		return locator;
	}
	
	/**
	 * Every wrapper gets the shared executor and the same period, and wraps whatever locator it is
	 * given.
	 */
	private <S extends DriverService> gr.uoa.di.driver.util.ServiceLocator<S> newRefreshingServiceLocator(gr.uoa.di.driver.util.ServiceLocator<S> locator) {
		RefreshingServiceLocator<S> rLocator = new RefreshingServiceLocator<S>();
		rLocator.setExecutor(executor );
		rLocator.setLocator(locator);
		rLocator.setPeriod(locatorRefreshPeriod);
		return rLocator;
	}
	
	private <S extends DriverService> gr.uoa.di.driver.util.ServiceLocator<S> newUrlServiceLocator(Class<S> serviceClass, String serviceUrl) {		
		JaxwsServiceLocator<S> locator = new JaxwsServiceLocator<S>();
		locator.setEprBuilder(eprBuilder);
		locator.setServiceClass(serviceClass);
		locator.setUrl(serviceUrl);
		// Lookups by URL go through the injected endpoint resolver, which turns the endpoint into
		// a client with its own factory map, not with clientMap.
		locator.setResolver(endpointResolver);
		return locator;
	}
	
	@SuppressWarnings("unchecked")
	private <S extends DriverService> gr.uoa.di.driver.util.ServiceLocator<S> newDynamicServiceLocator(Class<S> serviceClass) {
		CompatibilityServiceLocator<S> locator = new CompatibilityServiceLocator<S>();
		DynamicServiceLocator<DriverServiceEndpoint<S>> serviceLocator = new DynamicServiceLocator<DriverServiceEndpoint<S>>();
		// The endpoint class comes from the configuration by interface; a null configuration fails
		// here with NullPointerException.
		serviceLocator.setClazz(configuration.getEndpointClass( serviceClass));
		serviceLocator.setEprBuilder(eprBuilder);
		serviceLocator.setLookUpLocator(lookUpLocator);
		serviceLocator.setScorer(scorer);
		serviceLocator.setServiceNameResolver(serviceNameResolver);
		serviceLocator.setServiceResolver(serviceResolver);
		
		ServiceClientFactory<S> clientFactory = 
				(ServiceClientFactory<S>) clientMap.get(serviceClass);
		locator.setClientFactory(clientFactory);
		locator.setServiceClass(serviceClass);
		locator.setServiceLocator(serviceLocator);
		return locator;
	}
	
	
	
	private gr.uoa.di.driver.util.ServiceLocator<A2Service> newA2ServiceLocator(String serviceUrl) {
		// A CXF proxy is built for the enabling-layer A2Service interface at the given URL and
		// then wrapped in AASClient, which is what the static locator serves as the API-level
		// A2Service.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(eu.bratavex.enabling.aas.rmi.A2Service.class);
        factory.setAddress(serviceUrl);

        JAXBDataBinding dataBinding = new JAXBDataBinding();
        Map<String, Object> contextProperties = new HashMap<String, Object>();
        try {
            // The custom annotation reader goes into the JAXB context properties of the data
            // binding; any exception while building it is rethrown as RuntimeException, so
            // newServiceLocator's caller sees it unchecked.
            contextProperties.put(JAXBRIContext.ANNOTATION_READER, new ThrowableTransientAnnotationReaderBuilder().buildInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        dataBinding.setContextProperties(contextProperties);

        factory.setDataBinding(dataBinding);
        // create() returns the proxy as Object, and the cast relies on the service class set on
        // the factory above.
        eu.bratavex.enabling.aas.rmi.A2Service endpoint = (eu.bratavex.enabling.aas.rmi.A2Service) factory.create();
        AASClient client = new AASClient();
        client.setA2Service(endpoint);
        StaticServiceLocator<A2Service> locator = new StaticServiceLocator<A2Service>(client);
		return locator;
	}
	
	public StandaloneCxfEndpointReferenceBuilder getEprBuilder() {
		return eprBuilder;
	}

	public void setEprBuilder(StandaloneCxfEndpointReferenceBuilder eprBuilder) {
		this.eprBuilder = eprBuilder;
	}

	public ServiceLocator<ISLookUpService> getLookUpLocator() {
		return lookUpLocator;
	}

	public void setLookUpLocator(ServiceLocator<ISLookUpService> lookUpLocator) {
		this.lookUpLocator = lookUpLocator;
	}

	public DynamicServiceLocatorLocationScorer getScorer() {
		return scorer;
	}

	public void setScorer(DynamicServiceLocatorLocationScorer scorer) {
		this.scorer = scorer;
	}

	public ServiceNameResolver getServiceNameResolver() {
		return serviceNameResolver;
	}

	public void setServiceNameResolver(ServiceNameResolver serviceNameResolver) {
		this.serviceNameResolver = serviceNameResolver;
	}

	public ServiceResolver getServiceResolver() {
		return serviceResolver;
	}

	public void setServiceResolver(ServiceResolver serviceResolver) {
		this.serviceResolver = serviceResolver;
	}

	public TransportConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(TransportConfiguration configuration) {
		this.configuration = configuration;
	}

	public CompatibilityEndpointResolver getEndpointResolver() {
		return endpointResolver;
	}

	public void setEndpointResolver(CompatibilityEndpointResolver endpointResolver) {
		this.endpointResolver = endpointResolver;
	}

	public Map<Class<?>, ServiceClientFactory<?>> getClientMap() {
		return clientMap;
	}

	public void setClientMap(
			Map<Class<?>, ServiceClientFactory<?>> clientMap) {
		this.clientMap = clientMap;
	}

}

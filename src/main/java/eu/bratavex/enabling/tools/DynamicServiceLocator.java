/*
 * Nothing is held between calls: every getService asks serviceNameResolver for the name of clazz,
 * asks the ISLookUpService from lookUpLocator for that name's addresses, scores each, and resolves
 * the winner through serviceResolver over a CXF endpoint reference. All six setters must be called
 * before the first getService.
 */
package eu.bratavex.enabling.tools;

import eu.bratavex.enabling.is.lookup.rmi.ISLookUpService;
import eu.bratavex.enabling.tools.registration.ServiceNameResolver;
import eu.bratavex.soap.cxf.StandaloneCxfEndpointReferenceBuilder;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Finds a service through the IS lookup: of the addresses registered under the name of clazz, the
 * best scored one is resolved into a port of clazz.
 */
public class DynamicServiceLocator<T> implements ServiceLocator<T> {

	private static Logger logger = Logger.getLogger(DynamicServiceLocator.class);

	private Class<?> clazz = null;
	private StandaloneCxfEndpointReferenceBuilder eprBuilder = null;
	private ServiceLocator<ISLookUpService> lookUpLocator = null;
	private DynamicServiceLocatorLocationScorer scorer = null;
	private ServiceNameResolver serviceNameResolver = null;
	private ServiceResolver serviceResolver = null;

	@SuppressWarnings("unchecked")
	@Override
	public T getService() {
		String name = serviceNameResolver.getName(clazz);
		// A new lookup port is fetched from lookUpLocator on each call.
		List<String> addresses = lookUpLocator.getService().getServiceAddresses(name);
		// A null or empty list fails with IllegalStateException naming the service.
		if (addresses == null || addresses.isEmpty()) {
			throw new IllegalStateException("No service registered as " + name);
		}
		String best = null;
		// Starting at -1 lets any score of 0 or more win. The strict comparison keeps the first of
		// tied addresses: scores 3, 5, 5 pick the second address. If every score is below 0, best
		// stays null.
		int bestScore = -1;
		for (String address : addresses) {
			int score = scorer.score(address);
			if (score > bestScore) {
				best = address;
				bestScore = score;
			}
		}
		logger.debug("Locating " + name + " at " + best);
		// The cast to T is unchecked, so a mismatched T only fails where the result is used.
		return (T) serviceResolver.getService(clazz, eprBuilder.getEndpointReference(best));
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public void setEprBuilder(StandaloneCxfEndpointReferenceBuilder eprBuilder) {
		this.eprBuilder = eprBuilder;
	}

	public void setLookUpLocator(ServiceLocator<ISLookUpService> lookUpLocator) {
		this.lookUpLocator = lookUpLocator;
	}

	public void setScorer(DynamicServiceLocatorLocationScorer scorer) {
		this.scorer = scorer;
	}

	public void setServiceNameResolver(ServiceNameResolver serviceNameResolver) {
		this.serviceNameResolver = serviceNameResolver;
	}

	public void setServiceResolver(ServiceResolver serviceResolver) {
		this.serviceResolver = serviceResolver;
	}
}

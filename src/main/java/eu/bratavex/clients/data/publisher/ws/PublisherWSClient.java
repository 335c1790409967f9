/*
 * Adapts a remote publisher endpoint to the PublisherService interface. Single-document lookups
 * are answered from an injected Ehcache keyed by id and format. Multi-id lookups go straight to
 * the remote client, and the W3C endpoint reference it returns is converted to a domain EPR. The
 * endpoint must be supplied through setWebService or setClient, and the cache through
 * setDocumentCache, before the matching lookup is called. identify and notify are not supported.
 */
package eu.bratavex.clients.data.publisher.ws;

import eu.bratavex.api.DriverServiceException;
import eu.bratavex.api.data.PublisherService;
import eu.bratavex.api.data.PublisherServiceException;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.enabling.Notification;
import eu.bratavex.utils.EPRUtils;

import java.util.List;

import javax.xml.ws.wsaddressing.W3CEndpointReference;

import net.sf.ehcache.Ehcache;

import org.apache.log4j.Logger;

public class PublisherWSClient implements PublisherService {

	private static Logger logger = Logger.getLogger(PublisherWSClient.class);
	private eu.bratavex.data.information.publisher.rmi.PublisherService client = null;
	private Ehcache documentCache = null;
	
	@Override
	public void setWebService(Object webService) {
		// The cast throws ClassCastException unless the object implements the RMI-package
		// PublisherService.
		client = (eu.bratavex.data.information.publisher.rmi.PublisherService) webService;
		
	}
	@Override
	public String getResourceById(final String id, String format)
			throws PublisherServiceException {
		if (logger.isDebugEnabled()){
			logger.debug("Publisher lookup for id " + id + " with format " + format);
		}
		// Key example: id "doc1" and format "xml" give "doc1@xml", so one document requested in
		// two formats occupies two cache entries.
		String resource = (String) documentCache.get(id + "@" + format).getValue();
		if (logger.isDebugEnabled()){
			logger.debug("Resource is " + resource);
		}
		return resource;
	}

	@Override
	public EPR getResourcesByIds(List<String> ids, String format)
			throws PublisherServiceException {
		// No caching here: each call reaches the remote service.
		W3CEndpointReference epr = client.getResourcesByIds(ids, format);
		return EPRUtils.createEPR(epr);
	}
	@Override
	public ServiceIdentity identify() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notify(Notification notification)
			throws DriverServiceException {
		throw new UnsupportedOperationException();

	}

	public Ehcache getDocumentCache() {
		return documentCache;
	}

	public void setDocumentCache(Ehcache documentCache) {
		this.documentCache = documentCache;
	}
	public void setClient(eu.bratavex.data.information.publisher.rmi.PublisherService client) {
		this.client = client;
	}

	public eu.bratavex.data.information.publisher.rmi.PublisherService getClient() {
		return client;
	}
}

/*
 * Turns a remote publisher port into an api PublisherService client whose document reads go
 * through an Ehcache SelfPopulatingCache. All clients share one cache, "publisherCache", in the
 * cacheManager, which newClient creates on first use. A miss reaches PublisherEntryFactory, which
 * splits the key back into id and format and asks that client's own port. setCacheManager must run
 * before newClient, since cacheManager starts null.
 */
package eu.bratavex.clients.data.publisher.ws;

import eu.bratavex.api.data.PublisherService;
import eu.bratavex.utils.resolver.ServiceClientFactory;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.constructs.blocking.CacheEntryFactory;
import net.sf.ehcache.constructs.blocking.SelfPopulatingCache;

import org.apache.log4j.Logger;

public class PublisherWSClientFactory implements ServiceClientFactory<PublisherService> {

	private static Logger logger = Logger.getLogger(PublisherWSClientFactory.class);
	/**
	 * Must be set before newClient; a null manager fails on the first getEhcache call.
	 */
	private CacheManager cacheManager = null;
	private final String cacheName = "publisherCache";

	@Override
	public PublisherService newClient(Object endpoint) {
		// Only the first client adds the cache; later ones reuse it and its cached documents.
		if (cacheManager.getEhcache(cacheName) == null) {
			cacheManager.addCache(cacheName);
		}
		// Clients share the named cache, each through its own wrapper that fills a miss from its
		// endpoint.
		eu.bratavex.data.information.publisher.rmi.PublisherService publisher =
				(eu.bratavex.data.information.publisher.rmi.PublisherService) endpoint;
		PublisherWSClient client = new PublisherWSClient();
		client.setClient(publisher);
		// The self-populating wrapper fills a missing key by calling createEntry below.
		client.setDocumentCache(new SelfPopulatingCache(cacheManager.getEhcache(cacheName), new PublisherEntryFactory(publisher)));
		return client;
	}

	/**
	 * The key is "id@format", as PublisherWSClient builds it.
	 */
	class PublisherEntryFactory implements CacheEntryFactory {
		private eu.bratavex.data.information.publisher.rmi.PublisherService client = null;
		public PublisherEntryFactory(eu.bratavex.data.information.publisher.rmi.PublisherService client) {
			this.client = client;
		}
		@Override
		public Object createEntry(Object key) throws Exception {
			String idAndFormat = (String) key;
			// Splits at the last '@', so an id may itself hold '@': "doc@x@html" gives id "doc@x"
			// and format "html". A key with no '@' gives -1, and substring(0, -1) throws
			// StringIndexOutOfBoundsException.
			int at = idAndFormat.lastIndexOf('@');
			if (logger.isDebugEnabled()) {
				logger.debug("Document " + idAndFormat + " not found in cache. Querying publisher");
			}
			return client.getResourceById(idAndFormat.substring(0, at), idAndFormat.substring(at + 1));
		}
	}

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}
}

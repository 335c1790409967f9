/*
 * Builds SimilarityService clients for an endpoint and gives each one a SelfPopulatingCache over a
 * single named cache held by the injected CacheManager. On a miss, the inner entry factory passes
 * the key to that endpoint's findSimilar as the document id, so the cache holds the raw service
 * result per id. setCacheManager must be called before newClient.
 */
package eu.bratavex.clients.data.similarity.ws;

import eu.bratavex.api.data.SimilarityService;
import eu.bratavex.clients.data.publisher.ws.PublisherWSClientFactory;
import eu.bratavex.data.information.similarity.ISimilarityService;
import eu.bratavex.utils.resolver.ServiceClientFactory;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.constructs.blocking.CacheEntryFactory;
import net.sf.ehcache.constructs.blocking.SelfPopulatingCache;

import org.apache.log4j.Logger;

public class SimilarityWSClientFactory implements ServiceClientFactory<SimilarityService>   { 
	
	private static Logger logger = Logger.getLogger(PublisherWSClientFactory.class);
	private CacheManager cacheManager = null;
	private final String cacheName = "simlarityCache";
	
	@Override
	public SimilarityService newClient(Object endpoint) {
		Ehcache cache = cacheManager.getEhcache(cacheName);
		SimilarityServiceWSClient client = new SimilarityServiceWSClient();
		// The named cache is added on first use and then fetched again, so every client shares one
		// underlying store while each call gets its own wrapper bound to its own endpoint.
		if (cache == null){
			cacheManager.addCache(cacheName);
		} 
		cache  = new SelfPopulatingCache( cacheManager.getEhcache(cacheName), new SimilarityServiceEntryFactory( (ISimilarityService) endpoint));
		client.setClient( (ISimilarityService) endpoint);
		client.setDocumentCache(cache);
		return client;
	}
	
	class SimilarityServiceEntryFactory implements  CacheEntryFactory {
		private ISimilarityService client = null;
		public SimilarityServiceEntryFactory(ISimilarityService client){
			this.client = client;
		}
		@Override
		public Object createEntry(Object key) throws Exception {
			String documentId = (String) key;
			if (logger.isDebugEnabled()){
				logger.debug("Document with id " + documentId +"not found " + "in cache. Querying similarity service");
			}

			return client.findSimilar(documentId, false);
		}
	}


	public CacheManager getCacheManager() {
		return cacheManager;
	}


	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

}

/*
 * Wraps a remote ISimilarityService as a SimilarityService. Lookups call findSimilarDirectly and
 * copy each returned id and score into a SimilarDocument, and identify parses the remote identity
 * through ServiceIdentityFactory. The remote client must be set through setWebService or setClient
 * before either method is called, since both dereference it directly.
 */
package eu.bratavex.clients.data.similarity.ws;

import eu.bratavex.api.DriverServiceException;
import eu.bratavex.api.data.SimilarityService;
import eu.bratavex.data.information.similarity.DNetSimilarityResult;
import eu.bratavex.data.information.similarity.ISimilarityService;
import eu.bratavex.data.information.similarity.SimilarityServiceException;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.data.SimilarDocument;
import eu.bratavex.domain.enabling.Notification;
import eu.bratavex.utils.ServiceIdentityFactory;

import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Ehcache;

import org.apache.log4j.Logger;

public class SimilarityServiceWSClient implements SimilarityService {

	private ISimilarityService client = null;
	private Ehcache documentCache = null;
	private static Logger logger = Logger.getLogger(SimilarityServiceWSClient.class);

	@Override
	public void setWebService(Object webService) {
		// Throws ClassCastException unless the object implements ISimilarityService.
		client = (ISimilarityService) webService;
	}

	@Override
	public List<SimilarDocument> getSimilarDocuments(String id) {
		DNetSimilarityResult[] results = null;
		try {
			results =  client.findSimilarDirectly(id, false);
		} catch (SimilarityServiceException e) {
			// The failure is logged and not rethrown, so results stays null and the caller
			// receives an empty list, the same as when the service finds nothing.
			logger.error(e);
		}
		List<SimilarDocument> list = new ArrayList<SimilarDocument>();
		if (results != null){
			// Output keeps the order of the remote array, with one SimilarDocument per result.
			for (DNetSimilarityResult result : results) {
				SimilarDocument similarDocument = new SimilarDocument();
				logger.debug("similar doc with id '" + result.getId() + "'");
				similarDocument.setId(result.getId());
				similarDocument.setScore(result.getScore());
				list.add(similarDocument );
			}
		}


		return list;
	}

	@Override
	public ServiceIdentity identify() {
		return ServiceIdentityFactory.parseIdentity(client.identify());
	}

	@Override
	public void notify(Notification notification) throws DriverServiceException {
		throw new UnsupportedOperationException();
	}

	public ISimilarityService getClient() {
		return client;
	}

	public void setClient(ISimilarityService client) {
		this.client = client;
	}

	public Ehcache getDocumentCache() {
		return documentCache;
	}

	public void setDocumentCache(Ehcache documentCache) {
		this.documentCache = documentCache;
	}
}

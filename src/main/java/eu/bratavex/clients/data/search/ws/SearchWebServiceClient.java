/*
 * Client side of the search web service. Each method forwards to the inherited webService proxy,
 * converts any returned W3C reference into a domain EPR, and wraps failures in a
 * SearchServiceException whose message names the operation.
 */
package eu.bratavex.clients.data.search.ws;

import eu.bratavex.api.data.BrowseDataNotAvailableException;
import eu.bratavex.api.data.SearchService;
import eu.bratavex.api.data.SearchServiceException;
import eu.bratavex.clients.ws.BaseWebServiceClient;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.data.BrowseData;
import eu.bratavex.utils.EPRUtils;

import java.util.Collection;

/**
 * Search Services Web Service Client
 */
public class SearchWebServiceClient extends BaseWebServiceClient<SearchWebService> implements SearchService {
 	
	
	@Override
	public BrowseData browse(final String collectionID, final String fieldName) throws BrowseDataNotAvailableException, SearchServiceException {
		try {
			return webService.browse(collectionID, fieldName);
		} catch (BrowseDataUpdateException bd) {
			// Caught ahead of the general handler so callers can still tell unavailable browse
			// data apart from other errors; only the message crosses over and the cause is
			// dropped.
			throw new BrowseDataNotAvailableException(bd.getMessage());
		} catch (Exception e) {
			throw new SearchServiceException("Error in browse.", e);
		} 		
	}
	@Override
	public EPR refine(String query, Collection<String> classificationNames)
			throws SearchServiceException {
		try {
			return EPRUtils.createEPR(webService.refine(query, classificationNames));
		} catch (Exception e) {
			throw new SearchServiceException("Error in refine.", e);
		} 		
	}
	@Override
	public EPR search(String query) throws SearchServiceException {
		try {
			return EPRUtils.createEPR(webService.search(query));
		} catch (Exception e) {
			throw new SearchServiceException("Error in search.", e);
		} 		
	}
}

/*
 * Declares the SOAP contract a search driver publishes. search and refine hand back W3C endpoint
 * references instead of domain EPRs, and browse reports unavailable browse data through its own
 * BrowseDataUpdateException.
 */
package eu.bratavex.clients.data.search.ws;

import eu.bratavex.api.data.SearchService;
import eu.bratavex.clients.ws.DriverWebService;
import eu.bratavex.domain.data.BrowseData;

import java.util.Collection;

import javax.jws.WebService;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * Service Interface for the search mechanism
 * a searchdriver implements this service
 * 
 */
@WebService
public interface SearchWebService extends  DriverWebService<SearchService> { 	

	 W3CEndpointReference search(String query) throws SearchWebServiceException;
	 
	 BrowseData browse(String collectionID, String fieldName) throws SearchWebServiceException, BrowseDataUpdateException;
	 
	 W3CEndpointReference refine(String query, Collection<String> categoryfields) throws SearchWebServiceException;
}

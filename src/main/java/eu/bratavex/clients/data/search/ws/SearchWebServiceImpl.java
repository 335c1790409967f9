/*
 * Server side of the search web service and mirror of the client. Each operation delegates to the
 * inherited SearchService, converts domain EPRs into W3C references for the SOAP reply, and maps
 * failures to web service exceptions.
 */
package eu.bratavex.clients.data.search.ws;

import eu.bratavex.api.data.BrowseDataNotAvailableException;
import eu.bratavex.api.data.SearchService;
import eu.bratavex.clients.ws.BaseDriverWebService;
import eu.bratavex.domain.data.BrowseData;
import eu.bratavex.utils.EPRUtils;

import java.util.Collection;

import javax.jws.WebService;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * endpointInterface makes JAX-WS take the published contract from SearchWebService rather than
 * from this class.
 */
@WebService(serviceName = "SearchWebService", endpointInterface = "eu.bratavex.clients.data.search.ws.SearchWebService")
public class SearchWebServiceImpl extends BaseDriverWebService<SearchService> implements SearchWebService {

	@Override
	public BrowseData browse(String collectionID, String fieldName) throws BrowseDataUpdateException, SearchWebServiceException {
		try {
			return service.browse(collectionID, fieldName);
		} catch (BrowseDataNotAvailableException bdna) {
			// The client maps this back to BrowseDataNotAvailableException, so the condition
			// survives the round trip while every other error becomes SearchWebServiceException.
			throw new BrowseDataUpdateException(bdna.getMessage());
		} catch (Exception e) {
			throw new SearchWebServiceException("Error in browse.", e);
		}
	}
	
	@Override
	public W3CEndpointReference refine(String query,
			Collection<String> classificationField) throws SearchWebServiceException {
		try {			
			return EPRUtils.createW3CEPR(service.refine(query, classificationField));
		} catch (Exception e) {
			throw new SearchWebServiceException("Error in refine.", e);
		} 	
	}
	
	@Override
	public W3CEndpointReference search(String query) throws SearchWebServiceException {
		try {
			return EPRUtils.createW3CEPR(service.search(query));
		} catch (Exception e) {
			throw new SearchWebServiceException("Error in search.", e);
		} 	
	}

}

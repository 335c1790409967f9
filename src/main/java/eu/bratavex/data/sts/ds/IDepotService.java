/*
 * SOAP interface of the remote depot, the endpoint class Example maps StoreService to. Its methods
 * mirror the api StoreService but use plain types: storing returns a string, storeObjects takes
 * the storing type as a string, deletes report a boolean, and result sets are W3CEndpointReference
 * values instead of EPR.
 */
package eu.bratavex.data.sts.ds;

import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * The remote depot: stores holding records.
 */
@WebService
public interface IDepotService {

	String createStore(List<String> predefinedObjectTypes, long maxSizeStoreDS) throws DepotServiceException;

	boolean updateStore(String storeId, long maxSizeStoreDS, List<String> predefinedObjectTypes) throws DepotServiceException;

	boolean deleteStore(String storeId) throws DepotServiceException;

	/**
	 * storingType is a plain string here, such as the "refresh" or "incremental" that the api
	 * StoringType values give.
	 */
	String storeObjects(String storeId, List<String> storeRecords, String storingType) throws DepotServiceException;

	boolean deleteStoreObject(String storeId, List<String> storeObjectIds) throws DepotServiceException;

	boolean deleteStoreObjectFromRS(String storeId, W3CEndpointReference rsEPR) throws DepotServiceException;

	String identify();
}

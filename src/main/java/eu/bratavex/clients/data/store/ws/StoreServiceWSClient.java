/*
 * Adapts a remote depot service to StoreService, holding both the service proxy and its address so
 * that returned StoreInfo objects name the URL holding a store. The proxy comes either from the
 * URL constructor, which builds it with CXF, or from setWebService, which reads the address out of
 * a JAX-WS proxy's endpoint reference. After the no-argument constructor, one of these must run
 * before any other call. Storing wraps each object in an XML store record with a locally generated
 * id and sends the batch in one remote call. Most methods wrap any exception in
 * StoreServiceException, but storeObjects wraps only DepotServiceException.
 */
package eu.bratavex.clients.data.store.ws;

import edu.emory.mathcs.backport.java.util.Arrays;

import eu.bratavex.api.DriverServiceException;
import eu.bratavex.api.data.StoreService;
import eu.bratavex.api.data.StoreServiceException;
import eu.bratavex.data.sts.ds.DepotServiceException;
import eu.bratavex.data.sts.ds.IDepotService;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.data.StoreInfo;
import eu.bratavex.domain.data.StoreObjectInfo;
import eu.bratavex.domain.enabling.Notification;
import eu.bratavex.utils.EPRUtils;
import eu.bratavex.utils.ServiceIdentityFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.log4j.Logger;

public class StoreServiceWSClient implements StoreService {

	private static Logger logger = Logger.getLogger(StoreServiceWSClient.class);
	/**
	 * Static, so one counter is shared by every instance and increments stay distinct across
	 * threads; it supplies the last part of generated object ids.
	 */
	private static AtomicLong idCount = new AtomicLong();

	/**
	 * Used only to fill StoreInfo results; requests go through service.
	 */
	private String serviceUrl = null;

	private IDepotService service = null;

	public StoreServiceWSClient(final String serviceUrl) {
		this.serviceUrl = serviceUrl;
		// CXF builds a client proxy implementing IDepotService whose calls are sent to serviceUrl.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass( IDepotService.class );
		factory.setAddress(serviceUrl);

		service = (IDepotService) factory.create();
	}
	
	public StoreServiceWSClient() {
		
	}

	@Override
	public void setWebService(Object webService) {
		// The object must be a JAX-WS proxy; anything else throws ClassCastException here, before
		// either field changes.
		BindingProvider prov = (BindingProvider) webService;
		W3CEndpointReference w3cepr = prov
				.getEndpointReference(W3CEndpointReference.class);
		// The address is read from the proxy's own endpoint reference, so serviceUrl matches where
		// calls actually go.
		EPR epr = EPRUtils.createEPR(w3cepr);
		serviceUrl = epr.getAddress();
		service = (IDepotService) webService;
		logger.debug("Setting serviceUrl to: " + serviceUrl);
	}

	@Override
	public ServiceIdentity identify() {
		return ServiceIdentityFactory.parseIdentity(service.identify());
	}

	@Override
	public void notify(Notification notification) throws DriverServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public StoreInfo createStore(List<String> predefinedObjectTypes,
			long maxSizeStoreDS) throws StoreServiceException {
		try {
			// The store id is chosen by the remote service; the result pairs it with this client's
			// serviceUrl.
			final String storeId = service.createStore(predefinedObjectTypes,
					maxSizeStoreDS);
			logger.debug("Created store with id: " + storeId);
			final StoreInfo storeInfo = new StoreInfo();
			storeInfo.setServiceUrl(serviceUrl);
			storeInfo.setStoreId(storeId);
			return storeInfo;
		} catch (Exception e) {
			throw new StoreServiceException(e);
		}
	}

	@Override
	public void deleteStore(String storeId) throws StoreServiceException {
		try {
			logger.debug("Deleting store with id: " + storeId);
			service.deleteStore(storeId);
		} catch (Exception e) {
			throw new StoreServiceException(e);
		}
	}

	@Override
	public boolean deleteStoreObject(String storeId,
			List<String> storeObjectIds) throws StoreServiceException {
		try {
			// The array join is built only when debug logging is on.
			if (logger.isDebugEnabled()){
				logger.debug("Deleting from store " + storeId + " objects with" + " ids "
						+ Arrays.toString(storeObjectIds.toArray(new String[] {})));
			}			
			return service.deleteStoreObject(storeId, storeObjectIds);
		} catch (Exception e) {
			throw new StoreServiceException(e);
		}
	}

	@Deprecated
	@Override
	public boolean deleteStoreObjectFromRS(String storeId, EPR rsEPR)
			throws StoreServiceException {
		try {
			return service.deleteStoreObjectFromRS(storeId,
					EPRUtils.createW3CEPR(rsEPR));
		} catch (Exception e) {
			throw new StoreServiceException(e);
		}
	}

	@Override
	public List<StoreObjectInfo> storeObjects(String storeId,
			List<String> objectsForStoring, DataType dataType,
			StoringType storingType) throws StoreServiceException {
		try {
			final List<String> storeObjects = new ArrayList<String>();
			final List<StoreObjectInfo> objectInfoList = new ArrayList<StoreObjectInfo>();
			// One StoreInfo instance is shared by every returned StoreObjectInfo.
			final StoreInfo storeInfo = new StoreInfo();
			storeInfo.setServiceUrl(serviceUrl);
			storeInfo.setStoreId(storeId);

			for (String object : objectsForStoring) {
				// Ids are generated here, before the remote call, because the service answers with
				// only an action id, which is logged and not returned.
				final String objectId = generateRandomID(object);
				final StoreObjectInfo objectInfo = new StoreObjectInfo();
				if (logger.isDebugEnabled()){
					logger.debug("Storing object " + object + " to store with" + " id " + storeId + ". "
						+ "DataType: " + dataType + ", " + "StoringType: "
						+ storingType + ", " + "objectId: " +objectId);
				}
				storeObjects.add(getStoreRecord(object, dataType, objectId));
				objectInfo.setObjectId(objectId);
				objectInfo.setStoreInfo(storeInfo);
				objectInfoList.add(objectInfo);
			}
			// The whole batch goes in one call. With an empty input list, the call is still made
			// with an empty batch and an empty list is returned. If the call fails, none of the
			// generated ids reach the caller.
			final String actionId = service.storeObjects(storeId, storeObjects,
					storingType.getValue());
			logger.debug("Store action id: " + actionId);
			return objectInfoList;
		} catch (DepotServiceException e) {
			throw new StoreServiceException(e);
		}
	}

	/**
	 * Example: objectId "1000--7-3", dataType value "T" and object "<a/>" give
	 * <storeRecord><storeRecordIdentifier>1000--7-3</storeRecordIdentifier><storeObject
	 * datatype="T" ><a/></storeObject></storeRecord>; the object text is inserted unescaped as raw
	 * markup.
	 */
	private String getStoreRecord(String objectForStoring, DataType dataType,
			String objectId) {
		final StringBuilder builder = new StringBuilder();
		builder.append("<storeRecord><storeRecordIdentifier>");
		builder.append(objectId);
		builder.append("</storeRecordIdentifier><storeObject datatype=\"");
		builder.append(dataType.getValue());
		builder.append("\" >").append(objectForStoring);
		builder.append("</storeObject></storeRecord>");
		logger.debug("store record: " + builder.toString());
		return builder.toString();
	}

	/**
	 * The id joins current milliseconds, the content hash and a running count. For example, time
	 * 1000, hash -7 and count 3 give "1000--7-3", so identical objects never share an id.
	 */
	private String generateRandomID(String object) {
		return System.currentTimeMillis() + "-" + object.hashCode() + "-" + idCount.incrementAndGet();
	}

	@Override
	public List<StoreObjectInfo> storeObjectsFromRS(String storeId, EPR rsEPR,
			DataType dataType, StoringType storingType)
			throws StoreServiceException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean updateStore(String storeId, long maxSizeStoreDS,
			List<String> predefinedObjectTypes) throws StoreServiceException {
		try {
			return service.updateStore(storeId, maxSizeStoreDS,
					predefinedObjectTypes);
		} catch (Exception e) {
			throw new StoreServiceException(e);
		}
	}

}

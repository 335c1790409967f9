package eu.bratavex.stubs;

import eu.bratavex.data.sts.ds.DepotServiceException;
import eu.bratavex.data.sts.ds.IDepotService;
import eu.bratavex.utils.EPRUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.ws.wsaddressing.W3CEndpointReference;

/**
 * Stand-in for the depot service: keeps its stores and their records in memory, each record under
 * the id in its storeRecordIdentifier. A result set's EPR names its ids in its address ("ids=a,b").
 */
@WebService(endpointInterface = "eu.bratavex.data.sts.ds.IDepotService")
public class DepotServiceStub implements IDepotService {

	private static final String ID_START = "<storeRecordIdentifier>";

	private final Map<String, Map<String, String>> stores = new HashMap<String, Map<String, String>>();
	private int created = 0;

	@Override
	public synchronized String createStore(List<String> predefinedObjectTypes, long maxSizeStoreDS) {
		String storeId = "store-" + ++created;
		stores.put(storeId, new LinkedHashMap<String, String>());
		return storeId;
	}

	@Override
	public synchronized boolean updateStore(String storeId, long maxSizeStoreDS, List<String> predefinedObjectTypes)
			throws DepotServiceException {
		getRecords(storeId);
		return true;
	}

	@Override
	public synchronized boolean deleteStore(String storeId) throws DepotServiceException {
		getRecords(storeId);
		return stores.remove(storeId) != null;
	}

	@Override
	public synchronized String storeObjects(String storeId, List<String> storeRecords, String storingType)
			throws DepotServiceException {
		Map<String, String> records = getRecords(storeId);
		if ("refresh".equals(storingType)) {
			records.clear();
		}
		for (String record : storeRecords) {
			int start = record.indexOf(ID_START) + ID_START.length();
			records.put(record.substring(start, record.indexOf("</storeRecordIdentifier>")), record);
		}
		return storeId + ":" + records.size();
	}

	@Override
	public synchronized boolean deleteStoreObject(String storeId, List<String> storeObjectIds) throws DepotServiceException {
		return getRecords(storeId).keySet().removeAll(storeObjectIds);
	}

	@Override
	public boolean deleteStoreObjectFromRS(String storeId, W3CEndpointReference rsEPR) throws DepotServiceException {
		String address = EPRUtils.createEPR(rsEPR).getAddress();
		return deleteStoreObject(storeId, Arrays.asList(address.substring(address.indexOf("ids=") + 4).split(",")));
	}

	@Override
	public String identify() {
		return "DepotService-1.0.0";
	}

	/**
	 * The records of a store by id, in the order they came.
	 */
	public synchronized Map<String, String> getRecords(String storeId) throws DepotServiceException {
		Map<String, String> records = stores.get(storeId);
		if (records == null) {
			throw new DepotServiceException("No store " + storeId);
		}
		return records;
	}
}

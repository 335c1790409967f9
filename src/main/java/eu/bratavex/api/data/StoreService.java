/*
 * Manages stores of objects: createStore returns a StoreInfo whose store id every other call
 * takes, the storing calls return StoreObjectInfo entries, and the delete calls report success as
 * a boolean. Each storing call names its data with DataType and whether it replaces or adds with
 * StoringType.
 */
package eu.bratavex.api.data;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.data.StoreInfo;
import eu.bratavex.domain.data.StoreObjectInfo;

import java.util.List;

public interface StoreService extends DriverService {

	/**
	 * Kind of data being stored; getValue gives its lower-case string, e.g. TEXT gives "text".
	 */
	enum DataType {
		TEXT("text"), XML("xml");

		private final String value;

		DataType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * REFRESH replaces what a store holds, INCREMENTAL adds to it.
	 */
	enum StoringType {
		REFRESH("refresh"), INCREMENTAL("incremental");

		private final String value;

		StoringType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * predefinedObjectTypes may be null, as Example passes it; Example also sets maxSizeStoreDS to
	 * the number of objects it stores.
	 */
	StoreInfo createStore(List<String> predefinedObjectTypes, long maxSizeStoreDS) throws StoreServiceException;

	void deleteStore(String storeId) throws StoreServiceException;

	boolean deleteStoreObject(String storeId, List<String> storeObjectIds) throws StoreServiceException;

	@Deprecated
	boolean deleteStoreObjectFromRS(String storeId, EPR rsEPR) throws StoreServiceException;

	/**
	 * Takes the objects themselves, while storeObjectsFromRS reads them from the result set that
	 * rsEPR addresses.
	 */
	List<StoreObjectInfo> storeObjects(String storeId, List<String> objectsForStoring, DataType dataType,
			StoringType storingType) throws StoreServiceException;

	List<StoreObjectInfo> storeObjectsFromRS(String storeId, EPR rsEPR, DataType dataType,
			StoringType storingType) throws StoreServiceException;

	/**
	 * Takes the same limits as createStore, in the other order, for an existing store.
	 */
	boolean updateStore(String storeId, long maxSizeStoreDS, List<String> predefinedObjectTypes) throws StoreServiceException;
}

/*
 * Result for one stored object: the object's id and the StoreInfo of the store it went into.
 */
package eu.bratavex.domain.data;

public class StoreObjectInfo {

	private String objectId;
	private StoreInfo storeInfo;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public StoreInfo getStoreInfo() {
		return storeInfo;
	}

	public void setStoreInfo(StoreInfo storeInfo) {
		this.storeInfo = storeInfo;
	}
}

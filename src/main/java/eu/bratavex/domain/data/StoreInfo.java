/*
 * Where a store lives: its id, which the later StoreService calls take, and the URL of the service
 * holding it.
 */
package eu.bratavex.domain.data;

public class StoreInfo {

	private String serviceUrl;
	private String storeId;

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}

package eu.bratavex.domain;

/**
 * An endpoint reference: the address a service or result set is read from.
 */
public class EPR {

	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}

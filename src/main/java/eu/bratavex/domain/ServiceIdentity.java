package eu.bratavex.domain;

/**
 * Who a service is: its name and version, read from an identity string such as
 * "DepotService-1.0.0".
 */
public class ServiceIdentity {

	private String name;
	private String version;

	public ServiceIdentity(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}

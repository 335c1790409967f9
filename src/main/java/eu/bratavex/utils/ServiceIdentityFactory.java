package eu.bratavex.utils;

import eu.bratavex.domain.ServiceIdentity;

public class ServiceIdentityFactory {

	/**
	 * The identity string is the name and the version joined by their last '-', as in
	 * "DepotService-1.0.0". Without a '-' the whole string is the name.
	 */
	public static ServiceIdentity parseIdentity(String identity) {
		int dash = identity.lastIndexOf('-');
		if (dash < 0) {
			return new ServiceIdentity(identity, null);
		}
		return new ServiceIdentity(identity.substring(0, dash), identity.substring(dash + 1));
	}
}
